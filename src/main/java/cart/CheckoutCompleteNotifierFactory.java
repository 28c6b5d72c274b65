/*
 * Dagger factory for CartModelImpl. get takes one CartInteractor, one LocationManager2 and one
 * FirebaseTracker from its providers and builds a new model on each call, while newInstance builds
 * one from objects already at hand.
 */
package cart;

import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutCompleteNotifierFactory implements Factory<CartModelImpl> {
  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public CheckoutCompleteNotifierFactory(Provider<CartInteractor> cartInteractorProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.cartInteractorProvider = cartInteractorProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public CartModelImpl get() {
    // Providers are queried left to right: cart interactor, location manager, then tracker. If one
    // throws, the later providers are not called.
    return newInstance(cartInteractorProvider.get(), locationManagerProvider.get(),
        firebaseTrackerProvider.get());
  }

  public static CheckoutCompleteNotifierFactory create(
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new CheckoutCompleteNotifierFactory(cartInteractorProvider, locationManagerProvider,
        firebaseTrackerProvider);
  }

  /**
   * The arguments reach the constructor as given, with no null checks here.
   */
  public static CartModelImpl newInstance(CartInteractor cartInteractor,
      LocationManager2 locationManager, FirebaseTracker firebaseTracker) {
    return new CartModelImpl(cartInteractor, locationManager, firebaseTracker);
  }
}
