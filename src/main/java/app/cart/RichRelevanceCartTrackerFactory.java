/*
 * Supplies a RichRelevanceCartTracker by taking one value from each of five providers and passing
 * them to the tracker's constructor. create only wraps the providers. Each get() asks every
 * provider again, so whether the tracker's dependencies are shared or new each time depends on how
 * those providers are scoped. newInstance is the plain constructor call and can be used without
 * providers.
 */
package app.cart;

import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RichRelevanceCartTracker, built from its constructor's dependencies.
 */
public final class RichRelevanceCartTrackerFactory implements Factory<RichRelevanceCartTracker> {
  /**
   * The providers are held and not resolved here, so no dependency is built until get() is called.
   */
  private final Provider<LocationManager2> sessionRepositoryProvider;

  private final Provider<CartInteractor> cartRepositoryProvider;

  private final Provider<CartQuantityStore> localCartRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  public RichRelevanceCartTrackerFactory(Provider<LocationManager2> sessionRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.localCartRepositoryProvider = localCartRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
  }

  @Override
  public RichRelevanceCartTracker get() {
    // Values are taken in the constructor's parameter order: session, cart, local quantities,
    // products, analytics.
    return newInstance(sessionRepositoryProvider.get(), cartRepositoryProvider.get(),
        localCartRepositoryProvider.get(), productRepositoryProvider.get(),
        coopFirebaseAnalyticsProvider.get());
  }

  public static RichRelevanceCartTrackerFactory create(
      Provider<LocationManager2> sessionRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    return new RichRelevanceCartTrackerFactory(sessionRepositoryProvider, cartRepositoryProvider,
        localCartRepositoryProvider, productRepositoryProvider, coopFirebaseAnalyticsProvider);
  }

  /**
   * Builds the tracker from ready values, and get() goes through here, so both paths construct it
   * the same way.
   */
  public static RichRelevanceCartTracker newInstance(LocationManager2 sessionRepository,
      CartInteractor cartRepository, CartQuantityStore localCartRepository,
      ProductRepository productRepository, FirebaseTracker coopFirebaseAnalytics) {
    return new RichRelevanceCartTracker(sessionRepository, cartRepository, localCartRepository,
        productRepository, coopFirebaseAnalytics);
  }
}
