package core;

import app.di.network.EnvironmentProvider;
import app.cart4.AccountRepository2;
import app.core.SubscriptionKeyInterceptor;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SubscriptionKeyInterceptor, built from its constructor's dependencies.
 */
public final class SubscriptionKeyInterceptorFactory implements Factory<SubscriptionKeyInterceptor> {
  private final Provider<AccountRepository2> authRepositoryProvider;

  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public SubscriptionKeyInterceptorFactory(Provider<AccountRepository2> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public SubscriptionKeyInterceptor get() {
    return new SubscriptionKeyInterceptor(DoubleCheck.lazy(authRepositoryProvider), environmentProviderProvider.get());
  }

  public static SubscriptionKeyInterceptorFactory create(Provider<AccountRepository2> authRepositoryProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new SubscriptionKeyInterceptorFactory(authRepositoryProvider, environmentProviderProvider);
  }
}
