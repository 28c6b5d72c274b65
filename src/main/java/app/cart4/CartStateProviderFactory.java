/*
 * Builds CartStateProvider for Dagger with all three dependencies deferred. get() resolves none of
 * them itself; it wraps the LocationManager2, StoreRepository3 and OccCartRepository providers in
 * DoubleCheck.lazy. Each dependency is obtained only on the first Lazy.get() made by the built
 * object and is reused for later calls.
 */
package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartStateProviderFactory implements Factory<CartStateProvider> {
  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<StoreRepository3> storeRepository3Provider;

  private final Provider<OccCartRepository> occCartRepositoryProvider;

  public CartStateProviderFactory(Provider<LocationManager2> locationManagerProvider,
      Provider<StoreRepository3> storeRepository3Provider,
      Provider<OccCartRepository> occCartRepositoryProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.storeRepository3Provider = storeRepository3Provider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
  }

  public static CartStateProviderFactory create(Provider<LocationManager2> locationManagerProvider,
      Provider<StoreRepository3> storeRepository3Provider,
      Provider<OccCartRepository> occCartRepositoryProvider) {
    return new CartStateProviderFactory(locationManagerProvider, storeRepository3Provider, occCartRepositoryProvider);
  }

  public static CartStateProvider newInstance(Lazy<LocationManager2> locationManager,
      Lazy<StoreRepository3> storeRepository3, Lazy<OccCartRepository> occCartRepository) {
    return new CartStateProvider(locationManager, storeRepository3, occCartRepository);
  }

  @Override
  public CartStateProvider get() {
    // Nothing is resolved here, so a failure in creating any of these dependencies surfaces at the
    // first Lazy.get(), not during construction. Each call creates fresh Lazy wrappers, so two
    // CartStateProviders built here do not share memoized values.
    return newInstance(DoubleCheck.lazy(locationManagerProvider), DoubleCheck.lazy(storeRepository3Provider), DoubleCheck.lazy(occCartRepositoryProvider));
  }
}
