/*
 * Creates KobeConnection objects for Dagger from three dependencies: a KobeService, a
 * RemoteConfigRepository and ModuleOptions. Each get call reads one value from every provider and
 * passes them to newInstance, which forwards them to the constructor in that order.
 */
package se.meldenia.scanandpay.remote.kobe;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.module.ModuleOptions;

import javax.inject.Provider;

public final class KobeConnection_Factory implements Factory<KobeConnection> {
  private final Provider<KobeService> kobeServiceProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<ModuleOptions> moduleOptionsProvider;

  public KobeConnection_Factory(Provider<KobeService> kobeServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ModuleOptions> moduleOptionsProvider) {
    this.kobeServiceProvider = kobeServiceProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.moduleOptionsProvider = moduleOptionsProvider;
  }

  @Override
  public KobeConnection get() {
    // All three providers are queried on every call, so each connection receives whatever
    // instances their bindings yield at that moment, in constructor parameter order.
    return newInstance(kobeServiceProvider.get(), remoteConfigRepositoryProvider.get(), moduleOptionsProvider.get());
  }

  public static KobeConnection_Factory create(Provider<KobeService> kobeServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ModuleOptions> moduleOptionsProvider) {
    return new KobeConnection_Factory(kobeServiceProvider, remoteConfigRepositoryProvider, moduleOptionsProvider);
  }

  /**
   * Static path that builds the connection directly from ready instances, without going through
   * the providers.
   */
  public static KobeConnection newInstance(KobeService kobeService, RemoteConfigRepository remoteConfigRepository, ModuleOptions moduleOptions) {
    return new KobeConnection(kobeService, remoteConfigRepository, moduleOptions);
  }
}
