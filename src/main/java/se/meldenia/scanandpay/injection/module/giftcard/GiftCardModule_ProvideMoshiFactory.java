/*
 * Supplies a Moshi instance straight from GiftCardModule.provideMoshi. It needs no providers, so
 * get() only calls the module and checks the result for null.
 */
package se.meldenia.scanandpay.injection.module.giftcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final GiftCardModule module;

  public GiftCardModule_ProvideMoshiFactory(GiftCardModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static GiftCardModule_ProvideMoshiFactory create(GiftCardModule module) {
    return new GiftCardModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(GiftCardModule instance) {
    // Throws NullPointerException if the module returns null, and each call invokes the module
    // method again.
    return Preconditions.checkNotNull(instance.provideMoshi());
  }
}
