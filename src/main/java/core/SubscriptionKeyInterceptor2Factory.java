package core;

import app.di.network.EnvironmentProvider;
import app.core.SubscriptionKeyInterceptor2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SubscriptionKeyInterceptor2, built from its constructor's dependencies.
 */
public final class SubscriptionKeyInterceptor2Factory implements Factory<SubscriptionKeyInterceptor2> {
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public SubscriptionKeyInterceptor2Factory(Provider<EnvironmentProvider> environmentProviderProvider) {
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public SubscriptionKeyInterceptor2 get() {
    return new SubscriptionKeyInterceptor2(environmentProviderProvider.get());
  }

  public static SubscriptionKeyInterceptor2Factory create(Provider<EnvironmentProvider> environmentProviderProvider) {
    return new SubscriptionKeyInterceptor2Factory(environmentProviderProvider);
  }
}
