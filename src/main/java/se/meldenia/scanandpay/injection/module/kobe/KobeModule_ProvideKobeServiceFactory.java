/*
 * Builds the KobeService by taking a Retrofit from its provider and passing it to
 * KobeModule.provideKobeService. The Retrofit type matches what
 * KobeModule_ProvideKobeRetrofitFactory returns. A null service from the module raises a
 * NullPointerException instead of being injected.
 */
package se.meldenia.scanandpay.injection.module.kobe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.kobe.KobeService;

import javax.inject.Provider;

public final class KobeModule_ProvideKobeServiceFactory implements Factory<KobeService> {
  private final KobeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public KobeModule_ProvideKobeServiceFactory(
      KobeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KobeService get() {
    // The Retrofit is fetched anew on each call, because this class caches nothing.
    return provideKobeService(module, retrofitProvider.get());
  }

  public static KobeModule_ProvideKobeServiceFactory create(
      KobeModule module, Provider<Retrofit> retrofitProvider) {
    return new KobeModule_ProvideKobeServiceFactory(module, retrofitProvider);
  }

  public static KobeService provideKobeService(KobeModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideKobeService(retrofit));
  }
}
