/*
 * Builds a DefaultStoreSelectionProvider from a LocationManager2, a StoreRepository3, a
 * TimeSlotInteractor and a CheckoutManager. get() asks each of the four providers once, in that
 * order, and hands the results to newInstance. Nothing is cached, so every call returns a new
 * object.
 */
package app.storeselection;

import app.cart4.CheckoutManager;
import app.cart4.LocationManager2;
import app.cart4.StoreRepository3;
import app.cart4.TimeSlotInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemFactory implements Factory<DefaultStoreSelectionProvider> {
  private final Provider<LocationManager2> locationManager2Provider;

  private final Provider<StoreRepository3> storeRepository3Provider;

  private final Provider<TimeSlotInteractor> timeSlotInteractorProvider;

  private final Provider<CheckoutManager> checkoutManagerProvider;

  /**
   * Only stores the providers; none is called until get(), so the dependencies are requested
   * lazily on each get().
   */
  public ItemFactory(Provider<LocationManager2> locationManager2Provider, Provider<StoreRepository3> storeRepository3Provider,
      Provider<TimeSlotInteractor> timeSlotInteractorProvider, Provider<CheckoutManager> checkoutManagerProvider) {
    this.locationManager2Provider = locationManager2Provider;
    this.storeRepository3Provider = storeRepository3Provider;
    this.timeSlotInteractorProvider = timeSlotInteractorProvider;
    this.checkoutManagerProvider = checkoutManagerProvider;
  }

  public static ItemFactory of(Provider<LocationManager2> locationManager2Provider,
      Provider<StoreRepository3> storeRepository3Provider, Provider<TimeSlotInteractor> timeSlotInteractorProvider,
      Provider<CheckoutManager> checkoutManagerProvider) {
    return new ItemFactory(locationManager2Provider, storeRepository3Provider, timeSlotInteractorProvider, checkoutManagerProvider);
  }

  /**
   * Passes the four objects unchanged to the constructor, with no null checks.
   */
  public static DefaultStoreSelectionProvider newInstance(LocationManager2 locationManager2, StoreRepository3 storeRepository3,
      TimeSlotInteractor timeSlotInteractor, CheckoutManager checkoutManager) {
    return new DefaultStoreSelectionProvider(locationManager2, storeRepository3, timeSlotInteractor, checkoutManager);
  }

  @Override
  public DefaultStoreSelectionProvider get() {
    // Provider calls run left to right; a failure in one stops the later ones, and no
    // DefaultStoreSelectionProvider is built.
    return newInstance(locationManager2Provider.get(), storeRepository3Provider.get(), timeSlotInteractorProvider.get(), checkoutManagerProvider.get());
  }
}
