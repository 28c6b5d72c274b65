/*
 * Turns a Retrofit into a SpockService through RemoteModule.provideScalarSpockService. It yields
 * the same type as provideSpockService, so the provider passed to create decides which Retrofit
 * feeds it.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService;

import javax.inject.Provider;

public final class RemoteModule_ProvideScalarSpockServiceFactory implements Factory<SpockService> {
  private final RemoteModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteModule_ProvideScalarSpockServiceFactory(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RemoteModule_ProvideScalarSpockServiceFactory create(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteModule_ProvideScalarSpockServiceFactory(module, retrofitProvider);
  }

  public static SpockService provideScalarSpockService(RemoteModule module, Retrofit retrofit) {
    // A null service from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideScalarSpockService(retrofit));
  }

  @Override
  public SpockService get() {
    // The Retrofit is fetched again on every get(), because the factory keeps nothing.
    return provideScalarSpockService(module, retrofitProvider.get());
  }
}
