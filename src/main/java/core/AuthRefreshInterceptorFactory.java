package core;

import app.di.context.AppPreferences;
import app.cart4.AccountRepository2;
import app.core.AuthRefreshInterceptor;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AuthRefreshInterceptor, built from its constructor's dependencies.
 */
public final class AuthRefreshInterceptorFactory implements Factory<AuthRefreshInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AccountRepository2> authRepositoryProvider;

  public AuthRefreshInterceptorFactory(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> authRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthRefreshInterceptor get() {
    return new AuthRefreshInterceptor(appPreferencesProvider.get(), DoubleCheck.lazy(authRepositoryProvider));
  }

  public static AuthRefreshInterceptorFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> authRepositoryProvider) {
    return new AuthRefreshInterceptorFactory(appPreferencesProvider, authRepositoryProvider);
  }
}
