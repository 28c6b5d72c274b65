/*
 * Dagger factory that builds a new RopcAuthInterceptor from the EnvironmentProvider its provider
 * supplies, doing so on every get() call.
 */
package app.core;

import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RopcAuthInterceptor> {
  private final Provider<EnvironmentProvider> schedulerProvider;

  public RepositoryFactory(Provider<EnvironmentProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static RepositoryFactory create(Provider<EnvironmentProvider> schedulerProvider) {
    return new RepositoryFactory(schedulerProvider);
  }

  public static RopcAuthInterceptor newInstance(EnvironmentProvider scheduler) {
    return new RopcAuthInterceptor(scheduler);
  }

  @Override
  public RopcAuthInterceptor get() {
    // Each call constructs a fresh interceptor; the result is never cached.
    return newInstance(schedulerProvider.get());
  }
}
