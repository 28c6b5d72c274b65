package core;

import app.di.network.EnvironmentProvider;
import domain.AuthRepository;
import app.core.SubscriptionKeyInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SubscriptionKeyInterceptor, built from its constructor's dependencies.
 */
public final class SubscriptionKeyInterceptorFactory implements Factory<SubscriptionKeyInterceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public SubscriptionKeyInterceptorFactory(Provider<AuthRepository> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public SubscriptionKeyInterceptor get() {
    return new SubscriptionKeyInterceptor(authRepositoryProvider.get(), environmentProviderProvider.get());
  }

  public static SubscriptionKeyInterceptorFactory create(Provider<AuthRepository> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new SubscriptionKeyInterceptorFactory(authRepositoryProvider, environmentProviderProvider);
  }
}
