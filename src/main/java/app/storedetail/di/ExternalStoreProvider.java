/*
 * Supplies the StoreDetailModule's ExternalStore as a Dagger Factory; each get() calls
 * externalStore() again, and checkNotNullFromProvides throws NullPointerException if it returns
 * null. StoreDetailComponentFactory wraps it in DoubleCheck so one instance is shared.
 */
package app.storedetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.ixvalor.data.mobileapi.ExternalStore;

public final class ExternalStoreProvider implements Factory<ExternalStore> {
  private final StoreDetailModule module;

  public ExternalStoreProvider(StoreDetailModule module) {
    this.module = module;
  }

  public static ExternalStoreProvider create(StoreDetailModule module) {
    return new ExternalStoreProvider(module);
  }

  public static ExternalStore provideExternalStore(StoreDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.externalStore());
  }

  @Override
  public ExternalStore get() {
    return provideExternalStore(module);
  }
}
