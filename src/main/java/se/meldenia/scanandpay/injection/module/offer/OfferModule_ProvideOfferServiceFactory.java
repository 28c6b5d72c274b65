/*
 * Builds the OfferService by taking a Retrofit from its provider and handing it to
 * OfferModule.provideOfferService. The Retrofit type matches what
 * OfferModule_ProvideOfferRetrofitFactory returns. A null service from the module raises a
 * NullPointerException rather than being injected.
 */
package se.meldenia.scanandpay.injection.module.offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.offer.OfferService;

import javax.inject.Provider;

public final class OfferModule_ProvideOfferServiceFactory implements Factory<OfferService> {
  private final OfferModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OfferModule_ProvideOfferServiceFactory(
      OfferModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfferService get() {
    // The Retrofit is fetched on each call, because no service or Retrofit is cached here.
    return provideOfferService(module, retrofitProvider.get());
  }

  public static OfferModule_ProvideOfferServiceFactory create(
      OfferModule module, Provider<Retrofit> retrofitProvider) {
    return new OfferModule_ProvideOfferServiceFactory(module, retrofitProvider);
  }

  public static OfferService provideOfferService(OfferModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideOfferService(retrofit));
  }
}
