/*
 * Turns a Retrofit into a SpockService through RemoteModule.provideSpockService; the Retrofit
 * comes from the provider given to create and is fetched when get() runs.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService;

import javax.inject.Provider;

public final class RemoteModule_ProvideSpockServiceFactory implements Factory<SpockService> {
  private final RemoteModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteModule_ProvideSpockServiceFactory(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RemoteModule_ProvideSpockServiceFactory create(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteModule_ProvideSpockServiceFactory(module, retrofitProvider);
  }

  public static SpockService provideSpockService(RemoteModule module, Retrofit retrofit) {
    // The module's result is checked for null before it is returned, and a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSpockService(retrofit));
  }

  @Override
  public SpockService get() {
    // Nothing is cached, so every get() asks for a Retrofit and calls the module method again.
    return provideSpockService(module, retrofitProvider.get());
  }
}
