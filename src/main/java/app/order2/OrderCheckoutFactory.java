/*
 * Dagger factory for OrderCheckoutImpl: it stores a flag provider and three dependency providers.
 * get() reads all four and hands the values to newInstance(), making a new instance each time.
 * Callers holding the dependencies can use newInstance() directly.
 */
package app.order2;

import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for OrderCheckoutImpl, the order confirmation's model, built from its
 * constructor's dependencies.
 */
public final class OrderCheckoutFactory implements Factory<OrderCheckoutImpl> {
  /**
   * The provider yields a boxed Boolean, and get() unboxes it into newInstance()'s boolean
   * parameter. A provider returning null therefore throws NullPointerException before any model is
   * built.
   */
  private final Provider<Boolean> trackOrderCompletedProvider;

  private final Provider<CartInteractor> cartRepositoryProvider;

  private final Provider<OrderManager> orderRepositoryProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  public OrderCheckoutFactory(Provider<Boolean> trackOrderCompletedProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    this.trackOrderCompletedProvider = trackOrderCompletedProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
  }

  @Override
  public OrderCheckoutImpl get() {
    // Each call reads all four providers again, left to right with the flag first. Whether two
    // models share a repository depends only on how those providers are scoped.
    return newInstance(trackOrderCompletedProvider.get(), cartRepositoryProvider.get(),
        orderRepositoryProvider.get(), coopFirebaseAnalyticsProvider.get());
  }

  public static OrderCheckoutFactory create(Provider<Boolean> trackOrderCompletedProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    return new OrderCheckoutFactory(trackOrderCompletedProvider, cartRepositoryProvider,
        orderRepositoryProvider, coopFirebaseAnalyticsProvider);
  }

  public static OrderCheckoutImpl newInstance(boolean trackOrderCompleted,
      CartInteractor cartRepository, OrderManager orderRepository,
      FirebaseTracker coopFirebaseAnalytics) {
    return new OrderCheckoutImpl(trackOrderCompleted, cartRepository, orderRepository,
        coopFirebaseAnalytics);
  }
}
