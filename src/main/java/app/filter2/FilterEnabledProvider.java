/*
 * Derives the filter feature flag: get() resolves the RemoteConfigRepository2 and
 * ConsentManagerRepository providers, then passes both to the store's isFeatureEnabled. The
 * primitive result is autoboxed to Boolean, so it is never null.
 */
package app.filter2;

import app.cart4.ConsentManagerRepository;
import app.cart4.RemoteConfigRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterEnabledProvider implements Factory<Boolean> {
  private final FilterStore module;

  private final Provider<RemoteConfigRepository2> clientProvider;

  private final Provider<ConsentManagerRepository> configProvider;

  public FilterEnabledProvider(FilterStore module, Provider<RemoteConfigRepository2> client,
      Provider<ConsentManagerRepository> config) {
    this.module = module;
    clientProvider = client;
    configProvider = config;
  }

  public static FilterEnabledProvider create(FilterStore module,
      Provider<RemoteConfigRepository2> client, Provider<ConsentManagerRepository> config) {
    return new FilterEnabledProvider(module, client, config);
  }

  public static boolean provideFilterEnabled(FilterStore module, RemoteConfigRepository2 client,
      ConsentManagerRepository config) {
    return module.isFeatureEnabled(client, config);
  }

  @Override
  public Boolean get() {
    // Both providers are resolved before the store is consulted, so a null from either
    // app-component adapter raises NullPointerException before isFeatureEnabled runs.
    return provideFilterEnabled(module, clientProvider.get(), configProvider.get());
  }
}
