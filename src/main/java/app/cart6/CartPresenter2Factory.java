/*
 * Supplies a CartPresenter2 from a CheckoutView model, an analytics tracker and a CartOperations.
 * get() resolves each provider on every call and passes the values to the constructor. The third
 * provider is typed with a wildcard, so a provider of any CartOperations subtype can be bound
 * there, and newInstance takes its value as plain CartOperations.
 */
package app.cart6;

import app.cart.CartOperations;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the cart screen's presenter (CartPresenter2), built from its constructor's
 * dependencies.
 */
public final class CartPresenter2Factory implements Factory<CartPresenter2> {
  private final Provider<CheckoutView> modelProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  private final Provider<? extends CartOperations> productCartPresenterProvider;

  public CartPresenter2Factory(Provider<CheckoutView> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<? extends CartOperations> productCartPresenterProvider) {
    this.modelProvider = modelProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
    this.productCartPresenterProvider = productCartPresenterProvider;
  }

  @Override
  public CartPresenter2 get() {
    // Each call builds a new presenter, and the three values are passed in the constructor's
    // order.
    return newInstance(modelProvider.get(), coopFirebaseAnalyticsProvider.get(),
        productCartPresenterProvider.get());
  }

  public static CartPresenter2Factory create(Provider<CheckoutView> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<? extends CartOperations> productCartPresenterProvider) {
    return new CartPresenter2Factory(modelProvider, coopFirebaseAnalyticsProvider,
        productCartPresenterProvider);
  }

  public static CartPresenter2 newInstance(CheckoutView model,
      FirebaseTracker coopFirebaseAnalytics, CartOperations productCartPresenter) {
    return new CartPresenter2(model, coopFirebaseAnalytics, productCartPresenter);
  }
}
