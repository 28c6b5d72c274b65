/*
 * Builds a Moshi from KobeModule.provideMoshi, which takes no inputs, and rejects a null result
 * with a NullPointerException. Each get call runs the module method again.
 */
package se.meldenia.scanandpay.injection.module.kobe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class KobeModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final KobeModule module;

  public KobeModule_ProvideMoshiFactory(KobeModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static KobeModule_ProvideMoshiFactory create(KobeModule module) {
    return new KobeModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(KobeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMoshi());
  }
}
