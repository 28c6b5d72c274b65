/*
 * Supplies ProductDetailPresenter2. get reads the model, tracker, group info and cart operations
 * providers once each and hands the values to newInstance, the single call site of the presenter's
 * constructor. The model arrives through the ProductDetailPresenter interface, so any
 * implementation bound to it reaches the presenter. Nothing is cached, so each get builds a new
 * presenter.
 */
package app.productdetail;

import app.cart.CartOperations;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.ProductGroupInfo;

/**
 * Creates ProductDetailPresenter2 from the model, tracker, group info and product cart presenter
 * providers; each get builds a new presenter.
 */
public final class ProductDetailPresenter2Factory implements Factory<ProductDetailPresenter2> {
  private final Provider<ProductDetailPresenter> modelProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  private final Provider<ProductGroupInfo> fromGroupProvider;

  private final Provider<CartOperations> productCartPresenterProvider;

  public ProductDetailPresenter2Factory(Provider<ProductDetailPresenter> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<ProductGroupInfo> fromGroupProvider,
      Provider<CartOperations> productCartPresenterProvider) {
    this.modelProvider = modelProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
    this.fromGroupProvider = fromGroupProvider;
    this.productCartPresenterProvider = productCartPresenterProvider;
  }

  @Override
  public ProductDetailPresenter2 get() {
    // Makes one read per provider per call, in constructor order.
    return newInstance(modelProvider.get(), coopFirebaseAnalyticsProvider.get(),
        fromGroupProvider.get(), productCartPresenterProvider.get());
  }

  public static ProductDetailPresenter2Factory create(
      Provider<ProductDetailPresenter> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<ProductGroupInfo> fromGroupProvider,
      Provider<CartOperations> productCartPresenterProvider) {
    return new ProductDetailPresenter2Factory(modelProvider, coopFirebaseAnalyticsProvider,
        fromGroupProvider, productCartPresenterProvider);
  }

  /**
   * Lets a caller that already holds the four values build the presenter without providers. get
   * also goes through here, so the two paths build the presenter the same way.
   */
  public static ProductDetailPresenter2 newInstance(ProductDetailPresenter model,
      FirebaseTracker coopFirebaseAnalytics, ProductGroupInfo fromGroup,
      CartOperations productCartPresenter) {
    return new ProductDetailPresenter2(model, coopFirebaseAnalytics, fromGroup,
        productCartPresenter);
  }
}
