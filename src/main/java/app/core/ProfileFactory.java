/*
 * Dagger factory that builds a new SubscriptionKeyInterceptor2 from the EnvironmentProvider its
 * provider supplies, doing so on every get() call.
 */
package app.core;

import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<SubscriptionKeyInterceptor2> {
  private final Provider<EnvironmentProvider> schedulerProvider;

  public ProfileFactory(Provider<EnvironmentProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static ProfileFactory create(Provider<EnvironmentProvider> schedulerProvider) {
    return new ProfileFactory(schedulerProvider);
  }

  public static SubscriptionKeyInterceptor2 newInstance(EnvironmentProvider scheduler) {
    return new SubscriptionKeyInterceptor2(scheduler);
  }

  @Override
  public SubscriptionKeyInterceptor2 get() {
    // A new interceptor is created on each call, with no caching of the result.
    return newInstance(schedulerProvider.get());
  }
}
