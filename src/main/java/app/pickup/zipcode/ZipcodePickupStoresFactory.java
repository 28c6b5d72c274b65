/*
 * Dagger factory for ZipcodePickupStores: it stores eight providers. get() builds a new instance
 * from seven provided values plus a Lazy around the OCC cart repository provider. Values reach the
 * constructor by position in field order, so a reordered or added dependency must change the
 * fields, both constructor signatures and the get() call together.
 */
package app.pickup.zipcode;

import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import occ.model.OccStoreMarker;

public final class ZipcodePickupStoresFactory implements Factory<ZipcodePickupStores> {
  /**
   * The zip code and initial store come first, ahead of the repositories, matching the first two
   * constructor arguments in get().
   */
  private final Provider<String> zipCodeProvider;
  private final Provider<OccStoreMarker> initialStoreProvider;
  private final Provider<ZipcodeLocator> zipcodeLocationRepositoryProvider;
  private final Provider<LocationManager2> sessionRepositoryProvider;
  private final Provider<OccCartRepository> occCartRepositoryProvider;
  private final Provider<StoreRepository3> storeRepositoryProvider;
  private final Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider;
  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  public ZipcodePickupStoresFactory(Provider<String> zipCodeProvider,
      Provider<OccStoreMarker> initialStoreProvider,
      Provider<ZipcodeLocator> zipcodeLocationRepositoryProvider,
      Provider<LocationManager2> sessionRepositoryProvider,
      Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<StoreRepository3> storeRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    this.zipCodeProvider = zipCodeProvider;
    this.initialStoreProvider = initialStoreProvider;
    this.zipcodeLocationRepositoryProvider = zipcodeLocationRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.storeConfigurationsRepositoryProvider = storeConfigurationsRepositoryProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
  }

  @Override
  public ZipcodePickupStores get() {
    // DoubleCheck.lazy wraps the cart repository provider in a new Lazy on each call. The
    // repository is therefore requested only when ZipcodePickupStores calls get() on it, and at
    // most once for that instance. The other seven providers are read right here, left to right.
    return new ZipcodePickupStores(zipCodeProvider.get(), initialStoreProvider.get(),
        zipcodeLocationRepositoryProvider.get(), sessionRepositoryProvider.get(),
        DoubleCheck.lazy(occCartRepositoryProvider), storeRepositoryProvider.get(),
        storeConfigurationsRepositoryProvider.get(), coopFirebaseAnalyticsProvider.get());
  }

  /**
   * create() takes the same arguments in the same order as the constructor and adds only a static
   * entry point.
   */
  public static ZipcodePickupStoresFactory create(Provider<String> zipCodeProvider,
      Provider<OccStoreMarker> initialStoreProvider,
      Provider<ZipcodeLocator> zipcodeLocationRepositoryProvider,
      Provider<LocationManager2> sessionRepositoryProvider,
      Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<StoreRepository3> storeRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    return new ZipcodePickupStoresFactory(zipCodeProvider, initialStoreProvider,
        zipcodeLocationRepositoryProvider, sessionRepositoryProvider, occCartRepositoryProvider,
        storeRepositoryProvider, storeConfigurationsRepositoryProvider, coopFirebaseAnalyticsProvider);
  }
}
