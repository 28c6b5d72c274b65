/*
 * Builds PickupStoreDataSourceImpl objects for Dagger from six providers: an enabled flag, a store
 * repository, a time slot interactor, a zip code locator and two location dependencies. get()
 * resolves every provider in constructor order and forwards the values to newInstance, which calls
 * the constructor directly. The factory keeps only the providers, so each get() call yields a new
 * data source, and any sharing of dependencies is decided by the providers passed in.
 */
package app.feature.factory;

import app.cart4.LocationManager2;
import app.cart4.StoreRepository3;
import app.cart4.TimeSlotInteractor;
import app.cart4.ZipcodeLocator;
import app.core.LocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickupStoreDataSourceImplFactory implements Factory<PickupStoreDataSourceImpl> {
  /**
   * Supplies the first constructor argument; its Boolean is unboxed to boolean in get(), so a null
   * value throws NullPointerException before the data source is built.
   */
  private final Provider<Boolean> enabledProvider;

  private final Provider<StoreRepository3> storeRepositoryProvider;

  private final Provider<TimeSlotInteractor> timeSlotInteractorProvider;

  private final Provider<ZipcodeLocator> zipcodeLocatorProvider;

  /**
   * LocationProvider and LocationManager2 are separate dependencies, passed as the fifth and sixth
   * constructor arguments respectively.
   */
  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  public PickupStoreDataSourceImplFactory(Provider<Boolean> enabledProvider, Provider<StoreRepository3> storeRepositoryProvider,
      Provider<TimeSlotInteractor> timeSlotInteractorProvider, Provider<ZipcodeLocator> zipcodeLocatorProvider,
      Provider<LocationProvider> locationProviderProvider, Provider<LocationManager2> locationManagerProvider) {
    this.enabledProvider = enabledProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.timeSlotInteractorProvider = timeSlotInteractorProvider;
    this.zipcodeLocatorProvider = zipcodeLocatorProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static PickupStoreDataSourceImplFactory create(
      Provider<Boolean> enabledProvider, Provider<StoreRepository3> storeRepositoryProvider,
      Provider<TimeSlotInteractor> timeSlotInteractorProvider, Provider<ZipcodeLocator> zipcodeLocatorProvider,
      Provider<LocationProvider> locationProviderProvider, Provider<LocationManager2> locationManagerProvider) {
    return new PickupStoreDataSourceImplFactory(enabledProvider, storeRepositoryProvider, timeSlotInteractorProvider, zipcodeLocatorProvider, locationProviderProvider, locationManagerProvider);
  }

  /**
   * Takes already resolved dependencies in the same order as the PickupStoreDataSourceImpl
   * constructor, so code outside Dagger can build one without providers.
   */
  public static PickupStoreDataSourceImpl newInstance(boolean enabled, StoreRepository3 storeRepository,
      TimeSlotInteractor timeSlotInteractor, ZipcodeLocator zipcodeLocator, LocationProvider locationProvider,
      LocationManager2 locationManager) {
    return new PickupStoreDataSourceImpl(enabled, storeRepository, timeSlotInteractor, zipcodeLocator, locationProvider, locationManager);
  }

  @Override
  public PickupStoreDataSourceImpl get() {
    return newInstance(enabledProvider.get(), storeRepositoryProvider.get(), timeSlotInteractorProvider.get(), zipcodeLocatorProvider.get(), locationProviderProvider.get(), locationManagerProvider.get());
  }
}
