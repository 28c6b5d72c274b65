package app.di;

import se.ixvalor.coop.feature.splash.SplashActivity;

/**
 * Component for activities whose view models come from the application component.
 */
public interface ActivityComponent {
  void inject(SplashActivity activity);
}
