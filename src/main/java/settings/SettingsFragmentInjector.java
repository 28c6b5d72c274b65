package settings;

import app.core.CheckoutResult;
import se.ixvalor.coop.feature.profilenavigation.settings.SettingsFragment;

/** Sets the settings screen's view-model factory (DaggerSettingsComponent calls it when injecting). */
public final class SettingsFragmentInjector {
  private SettingsFragmentInjector() {
  }

  public static void injectViewModelFactory(SettingsFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
