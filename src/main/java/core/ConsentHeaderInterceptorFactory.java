package core;

import app.cart4.ConsentManagerRepository;
import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import app.core.ConsentHeaderInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ConsentHeaderInterceptor, built from its constructor's dependencies.
 */
public final class ConsentHeaderInterceptorFactory implements Factory<ConsentHeaderInterceptor> {
  private final Provider<ConsentManagerRepository> consentManagerRepositoryProvider;

  private final Provider<EnvironmentProvider> environmentProviderProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ConsentHeaderInterceptorFactory(Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.consentManagerRepositoryProvider = consentManagerRepositoryProvider;
    this.environmentProviderProvider = environmentProviderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ConsentHeaderInterceptor get() {
    return new ConsentHeaderInterceptor(consentManagerRepositoryProvider.get(), environmentProviderProvider.get(), appPreferencesProvider.get());
  }

  public static ConsentHeaderInterceptorFactory create(Provider<ConsentManagerRepository> consentManagerRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new ConsentHeaderInterceptorFactory(consentManagerRepositoryProvider, environmentProviderProvider, appPreferencesProvider);
  }
}
