package core;

import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import app.core.BearerAuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BearerAuthInterceptor, built from its constructor's dependencies.
 */
public final class BearerAuthInterceptorFactory implements Factory<BearerAuthInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public BearerAuthInterceptorFactory(Provider<AppPreferences> appPreferencesProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public BearerAuthInterceptor get() {
    return new BearerAuthInterceptor(appPreferencesProvider.get(), environmentProviderProvider.get());
  }

  public static BearerAuthInterceptorFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new BearerAuthInterceptorFactory(appPreferencesProvider, environmentProviderProvider);
  }
}
