package core;

import app.di.network.EnvironmentProvider;
import app.core.SubscriptionKeyInterceptor3;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SubscriptionKeyInterceptor3, built from its constructor's dependencies.
 */
public final class SubscriptionKeyInterceptor3Factory implements Factory<SubscriptionKeyInterceptor3> {
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public SubscriptionKeyInterceptor3Factory(Provider<EnvironmentProvider> environmentProviderProvider) {
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public SubscriptionKeyInterceptor3 get() {
    return new SubscriptionKeyInterceptor3(environmentProviderProvider.get());
  }

  public static SubscriptionKeyInterceptor3Factory create(Provider<EnvironmentProvider> environmentProviderProvider) {
    return new SubscriptionKeyInterceptor3Factory(environmentProviderProvider);
  }
}
