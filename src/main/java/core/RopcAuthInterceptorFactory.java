package core;

import app.di.network.EnvironmentProvider;
import app.core.RopcAuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RopcAuthInterceptor, built from its constructor's dependencies.
 */
public final class RopcAuthInterceptorFactory implements Factory<RopcAuthInterceptor> {
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  public RopcAuthInterceptorFactory(Provider<EnvironmentProvider> environmentProviderProvider) {
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public RopcAuthInterceptor get() {
    return new RopcAuthInterceptor(environmentProviderProvider.get());
  }

  public static RopcAuthInterceptorFactory create(Provider<EnvironmentProvider> environmentProviderProvider) {
    return new RopcAuthInterceptorFactory(environmentProviderProvider);
  }
}
