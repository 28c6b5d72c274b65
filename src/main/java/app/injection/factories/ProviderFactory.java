/*
 * Dagger factory for TorbeDorPresenterImpl: the constructor and create only store five providers,
 * and get resolves them in parameter order before handing off to newInstance.
 */
package app.injection.factories;

import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

/**
 * Builds a TorbeDorPresenterImpl from five providers; each get() call asks every provider
 * again, so nothing is cached here.
 */
public final class ProviderFactory implements dagger.internal.Factory<TorbeDorPresenterImpl> {
  /**
   * Supplies the CartQuantityStore, the first presenter argument.
   */
  private final javax.inject.Provider<CartQuantityStore> earlyChapterScoreModelProvider;

  /**
   * Supplies the LocationManager2, the second argument.
   */
  private final javax.inject.Provider<LocationManager2> cartModelProvider;

  /**
   * Supplies the OrderManager, the third argument.
   */
  private final javax.inject.Provider<OrderManager> analyticsModelProvider;

  /**
   * Supplies the ProductRepository, the fourth argument.
   */
  private final javax.inject.Provider<ProductRepository> chapterScoreModelProvider;

  /**
   * Supplies the CartInteractor, the fifth and last argument.
   */
  private final javax.inject.Provider<CartInteractor> analyticsProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * presenter's dependencies.
   */
  public ProviderFactory(
      javax.inject.Provider<CartQuantityStore> earlyChapterScoreModelProvider,
      javax.inject.Provider<LocationManager2> cartModelProvider,
      javax.inject.Provider<OrderManager> analyticsModelProvider,
      javax.inject.Provider<ProductRepository> chapterScoreModelProvider,
      javax.inject.Provider<CartInteractor> analyticsProvider) {
    this.earlyChapterScoreModelProvider = earlyChapterScoreModelProvider;
    this.cartModelProvider = cartModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.chapterScoreModelProvider = chapterScoreModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order; no provider is
   * called until get.
   */
  public static ProviderFactory create(
      javax.inject.Provider<CartQuantityStore> earlyChapterScoreModelProvider,
      javax.inject.Provider<LocationManager2> cartModelProvider,
      javax.inject.Provider<OrderManager> analyticsModelProvider,
      javax.inject.Provider<ProductRepository> chapterScoreModelProvider,
      javax.inject.Provider<CartInteractor> analyticsProvider) {
    return new ProviderFactory(
        earlyChapterScoreModelProvider,
        cartModelProvider,
        analyticsModelProvider,
        chapterScoreModelProvider,
        analyticsProvider);
  }

  /**
   * Argument order must match the TorbeDorPresenterImpl constructor exactly, since swapping
   * two same-typed slots would still compile.
   */
  public static TorbeDorPresenterImpl newInstance(CartQuantityStore earlyChapterScoreModel,
      LocationManager2 cartModel, OrderManager analyticsModel,
      ProductRepository chapterScoreModel, CartInteractor analytics) {
    return new TorbeDorPresenterImpl(earlyChapterScoreModel, cartModel, analyticsModel,
        chapterScoreModel, analytics);
  }

  @Override
  public TorbeDorPresenterImpl get() {
    // Providers are called left to right on every get, so each presenter gets fresh or shared
    // dependencies according to each provider's own scope.
    return newInstance(earlyChapterScoreModelProvider.get(), cartModelProvider.get(), analyticsModelProvider.get(), chapterScoreModelProvider.get(), analyticsProvider.get());
  }
}
