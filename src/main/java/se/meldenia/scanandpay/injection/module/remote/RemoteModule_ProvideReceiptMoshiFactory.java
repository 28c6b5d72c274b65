/*
 * Supplies a second Moshi, from RemoteModule.provideReceiptMoshi, kept apart from the one
 * provideMoshi returns; like it, it needs only the module.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class RemoteModule_ProvideReceiptMoshiFactory implements Factory<Moshi> {
  private final RemoteModule module;

  public RemoteModule_ProvideReceiptMoshiFactory(RemoteModule module) {
    this.module = module;
  }

  public static RemoteModule_ProvideReceiptMoshiFactory create(RemoteModule module) {
    return new RemoteModule_ProvideReceiptMoshiFactory(module);
  }

  public static Moshi provideReceiptMoshi(RemoteModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideReceiptMoshi());
  }

  @Override
  public Moshi get() {
    // The module method runs on every get(), and a null result throws instead of being returned.
    return provideReceiptMoshi(module);
  }
}
