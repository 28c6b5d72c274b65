/*
 * Builds TimeslotRepository for Dagger from six inputs: location, the cart repository,
 * StoreRepository2, store configuration, an OccCheckoutService and a CartApiService. get()
 * resolves all six eagerly and forwards them to newInstance. Creating a TimeslotRepository
 * therefore also requires an OccCartRepository, and when OccCartRepositoryFactory builds one, that
 * repository needs its own five inputs. OccTimeslotRepositoryFactory takes a TimeslotRepository
 * provider as its first input.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.cart.CartApiService;
import se.ixvalor.network.occ.checkout.OccCheckoutService;

public final class TimeslotRepositoryFactory implements Factory<TimeslotRepository> {
  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<OccCartRepository> occCartRepositoryProvider;

  private final Provider<StoreRepository2> storeRepository2Provider;

  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

  private final Provider<OccCheckoutService> checkoutProvider;

  private final Provider<CartApiService> cartProvider;

  public TimeslotRepositoryFactory(Provider<LocationManager2> locationManagerProvider,
      Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<StoreRepository2> storeRepository2Provider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<OccCheckoutService> checkoutProvider, Provider<CartApiService> cartProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.storeRepository2Provider = storeRepository2Provider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    this.checkoutProvider = checkoutProvider;
    this.cartProvider = cartProvider;
  }

  public static TimeslotRepositoryFactory create(Provider<LocationManager2> locationManagerProvider,
      Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<StoreRepository2> storeRepository2Provider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider,
      Provider<OccCheckoutService> checkoutProvider, Provider<CartApiService> cartProvider) {
    return new TimeslotRepositoryFactory(locationManagerProvider, occCartRepositoryProvider, storeRepository2Provider, storeConfigRepositoryProvider, checkoutProvider, cartProvider);
  }

  /**
   * Six positional arguments in the order used by get(). Changing that order requires changing the
   * TimeslotRepository constructor call and get() together.
   */
  public static TimeslotRepository newInstance(LocationManager2 locationManager,
      OccCartRepository occCartRepository, StoreRepository2 storeRepository2,
      StoreConfigRepository storeConfigRepository, OccCheckoutService checkoutProvider,
      CartApiService cartProvider) {
    return new TimeslotRepository(locationManager, occCartRepository, storeRepository2, storeConfigRepository, checkoutProvider, cartProvider);
  }

  @Override
  public TimeslotRepository get() {
    // One call resolves six providers in order and returns a new TimeslotRepository. An exception
    // from any provider aborts the call before construction.
    return newInstance(locationManagerProvider.get(), occCartRepositoryProvider.get(), storeRepository2Provider.get(), storeConfigRepositoryProvider.get(), checkoutProvider.get(), cartProvider.get());
  }
}
