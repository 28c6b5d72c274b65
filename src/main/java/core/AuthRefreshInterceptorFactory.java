package core;

import app.di.context.AppPreferences;
import domain.AuthRepository;
import app.core.AuthRefreshInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AuthRefreshInterceptor, built from its constructor's dependencies.
 */
public final class AuthRefreshInterceptorFactory implements Factory<AuthRefreshInterceptor> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthRefreshInterceptorFactory(Provider<AppPreferences> appPreferencesProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthRefreshInterceptor get() {
    return new AuthRefreshInterceptor(appPreferencesProvider.get(), authRepositoryProvider.get());
  }

  public static AuthRefreshInterceptorFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new AuthRefreshInterceptorFactory(appPreferencesProvider, authRepositoryProvider);
  }
}
