package core;

import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import app.cart4.AccountRepository2;
import app.core.AuthHeaderInterceptor;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AuthHeaderInterceptor, built from its constructor's dependencies.
 */
public final class AuthHeaderInterceptorFactory implements Factory<AuthHeaderInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AccountRepository2> authRepositoryProvider;

  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public AuthHeaderInterceptorFactory(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    return new AuthHeaderInterceptor(appPreferencesProvider.get(), DoubleCheck.lazy(authRepositoryProvider), environmentProviderProvider.get());
  }

  public static AuthHeaderInterceptorFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new AuthHeaderInterceptorFactory(appPreferencesProvider, authRepositoryProvider, environmentProviderProvider);
  }
}
