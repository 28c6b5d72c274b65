/*
 * Builds a Moshi from OfferModule.provideMoshi, which needs no inputs, and turns a null result
 * into a NullPointerException. Each get call runs the module method again.
 */
package se.meldenia.scanandpay.injection.module.offer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class OfferModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final OfferModule module;

  public OfferModule_ProvideMoshiFactory(OfferModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static OfferModule_ProvideMoshiFactory create(OfferModule module) {
    return new OfferModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(OfferModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMoshi());
  }
}
