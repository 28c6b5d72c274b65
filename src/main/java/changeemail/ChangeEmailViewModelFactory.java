/*
 * Dagger factory that passes the environment and preferences providers to ChangeEmailViewModel's
 * constructor in that order. create() is the static way to build the factory itself.
 */
package changeemail;

import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ChangeEmailViewModel from its two providers; every get() returns a new view model.
 */
public final class ChangeEmailViewModelFactory implements Factory<ChangeEmailViewModel> {
  private final Provider<EnvironmentProvider> environmentProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ChangeEmailViewModelFactory(Provider<EnvironmentProvider> environmentProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.environmentProvider = environmentProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static ChangeEmailViewModelFactory create(Provider<EnvironmentProvider> environmentProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ChangeEmailViewModelFactory(environmentProvider, appPreferencesProvider);
  }

  @Override
  public ChangeEmailViewModel get() {
    // Each call asks both providers anew, so whether the view models share those dependencies
    // depends on how the providers are bound.
    return new ChangeEmailViewModel(environmentProvider.get(), appPreferencesProvider.get());
  }
}
