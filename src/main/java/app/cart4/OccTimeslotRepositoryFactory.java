/*
 * Dagger factory for OccTimeslotRepository, built from this package's TimeslotRepository plus a
 * StoreRepository2. Both are resolved from their providers when get() runs and handed to
 * newInstance in that order.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OccTimeslotRepositoryFactory implements Factory<OccTimeslotRepository> {
  private final Provider<TimeslotRepository> provider;

  private final Provider<StoreRepository2> storeRepository2Provider;

  public OccTimeslotRepositoryFactory(Provider<TimeslotRepository> provider,
      Provider<StoreRepository2> storeRepository2Provider) {
    this.provider = provider;
    this.storeRepository2Provider = storeRepository2Provider;
  }

  public static OccTimeslotRepositoryFactory create(Provider<TimeslotRepository> provider,
      Provider<StoreRepository2> storeRepository2Provider) {
    return new OccTimeslotRepositoryFactory(provider, storeRepository2Provider);
  }

  public static OccTimeslotRepository newInstance(TimeslotRepository provider,
      StoreRepository2 storeRepository2) {
    return new OccTimeslotRepository(provider, storeRepository2);
  }

  @Override
  public OccTimeslotRepository get() {
    // Each call yields a new OccTimeslotRepository, and whether the two inputs are shared depends
    // on how their providers are scoped.
    return newInstance(provider.get(), storeRepository2Provider.get());
  }
}
