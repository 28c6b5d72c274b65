/*
 * Dagger factory that builds a new SubscriptionKeyInterceptor3 from the EnvironmentProvider its
 * provider supplies, doing so on every get() call.
 */
package app.core;

import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<SubscriptionKeyInterceptor3> {
  private final Provider<EnvironmentProvider> schedulerProvider;

  public SettingsFactory(Provider<EnvironmentProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static SettingsFactory create(Provider<EnvironmentProvider> schedulerProvider) {
    return new SettingsFactory(schedulerProvider);
  }

  public static SubscriptionKeyInterceptor3 newInstance(EnvironmentProvider scheduler) {
    return new SubscriptionKeyInterceptor3(scheduler);
  }

  @Override
  public SubscriptionKeyInterceptor3 get() {
    // Each call constructs a fresh interceptor; the result is never cached by this factory.
    return newInstance(schedulerProvider.get());
  }
}
