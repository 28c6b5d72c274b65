/*
 * Holds providers of the location provider, the store repository and the location manager; get()
 * reads all three and passes them through newInstance in the constructor's order, and create is
 * the static way to wrap the providers. Each get() reads the providers again, so any sharing of
 * these dependencies between instances comes from the providers.
 */
package app.store;

import app.cart4.LocationManager2;
import app.cart4.StoreRepository3;
import app.core.LocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StoreObservableImpl per get() from the location provider, the store repository and
 * the session's location manager.
 */
public final class StoreObservableImplFactory implements Factory<StoreObservableImpl> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<StoreRepository3> storeRepositoryProvider;

  /**
   * Supplies the LocationManager2 passed as the constructor's third argument.
   */
  private final Provider<LocationManager2> sessionRepositoryProvider;

  public StoreObservableImplFactory(Provider<LocationProvider> locationProvider,
      Provider<StoreRepository3> storeRepositoryProvider,
      Provider<LocationManager2> sessionRepositoryProvider) {
    this.locationProvider = locationProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static StoreObservableImplFactory create(Provider<LocationProvider> locationProvider,
      Provider<StoreRepository3> storeRepositoryProvider,
      Provider<LocationManager2> sessionRepositoryProvider) {
    return new StoreObservableImplFactory(locationProvider, storeRepositoryProvider, sessionRepositoryProvider);
  }

  public static StoreObservableImpl newInstance(LocationProvider locationProvider,
      StoreRepository3 storeRepository, LocationManager2 sessionRepository) {
    return new StoreObservableImpl(locationProvider, storeRepository, sessionRepository);
  }

  @Override
  public StoreObservableImpl get() {
    // The argument order must follow the StoreObservableImpl constructor; the three types differ,
    // so a swap fails to compile.
    return newInstance(locationProvider.get(), storeRepositoryProvider.get(), sessionRepositoryProvider.get());
  }
}
