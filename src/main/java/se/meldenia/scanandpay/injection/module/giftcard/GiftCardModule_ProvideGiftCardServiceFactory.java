/*
 * Builds a GiftCardService from a Retrofit instance via GiftCardModule.provideGiftCardService.
 * get() resolves the Retrofit provider on each call and hands off to the static method, which
 * rejects a null service.
 */
package se.meldenia.scanandpay.injection.module.giftcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.giftcard.GiftCardService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardModule_ProvideGiftCardServiceFactory
    implements Factory<GiftCardService> {
  private final GiftCardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GiftCardModule_ProvideGiftCardServiceFactory(
      GiftCardModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    // Each call takes the Retrofit currently returned by its provider and asks the module for a
    // service again.
    return provideGiftCardService(module, retrofitProvider.get());
  }

  public static GiftCardModule_ProvideGiftCardServiceFactory create(
      GiftCardModule module, Provider<Retrofit> retrofitProvider) {
    return new GiftCardModule_ProvideGiftCardServiceFactory(module, retrofitProvider);
  }

  public static GiftCardService provideGiftCardService(GiftCardModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideGiftCardService(retrofit));
  }
}
