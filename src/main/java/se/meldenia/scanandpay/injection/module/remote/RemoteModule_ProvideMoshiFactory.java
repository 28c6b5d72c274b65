/*
 * Supplies the Moshi from RemoteModule.provideMoshi; it needs no other dependency, so the factory
 * holds only the module.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class RemoteModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final RemoteModule module;

  public RemoteModule_ProvideMoshiFactory(RemoteModule module) {
    this.module = module;
  }

  public static RemoteModule_ProvideMoshiFactory create(RemoteModule module) {
    return new RemoteModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(RemoteModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }

  @Override
  public Moshi get() {
    // Each get() calls provideMoshi again and rejects a null result with a NullPointerException.
    return provideMoshi(module);
  }
}
