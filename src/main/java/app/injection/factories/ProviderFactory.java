package app.injection.factories;

import app.cart4.CartInteractor;
import app.cart4.FilterRepository;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

/**
 * Builds a TorbeDorPresenterImpl from five providers; each get() call asks every provider
 * again, so nothing is cached here.
 */
public final class ProviderFactory implements cj.e_2<TorbeDorPresenterImpl> {
  private final tl.a_2<FilterRepository> earlyChapterScoreModelProvider;

  private final tl.a_2<LocationManager2> cartModelProvider;

  private final tl.a_2<OrderManager> analyticsModelProvider;

  private final tl.a_2<ProductRepository> chapterScoreModelProvider;

  private final tl.a_2<CartInteractor> analyticsProvider;

  public ProviderFactory(
      tl.a_2<FilterRepository> earlyChapterScoreModelProvider,
      tl.a_2<LocationManager2> cartModelProvider,
      tl.a_2<OrderManager> analyticsModelProvider,
      tl.a_2<ProductRepository> chapterScoreModelProvider,
      tl.a_2<CartInteractor> analyticsProvider) {
    this.earlyChapterScoreModelProvider = earlyChapterScoreModelProvider;
    this.cartModelProvider = cartModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.chapterScoreModelProvider = chapterScoreModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point that just wraps the five providers; the argument order must match the
   * constructor.
   */
  public static ProviderFactory create(
      tl.a_2<FilterRepository> earlyChapterScoreModelProvider,
      tl.a_2<LocationManager2> cartModelProvider,
      tl.a_2<OrderManager> analyticsModelProvider,
      tl.a_2<ProductRepository> chapterScoreModelProvider,
      tl.a_2<CartInteractor> analyticsProvider) {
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
  public static TorbeDorPresenterImpl newInstance(FilterRepository earlyChapterScoreModel,
      LocationManager2 cartModel, OrderManager analyticsModel,
      ProductRepository chapterScoreModel, CartInteractor analytics) {
    return new TorbeDorPresenterImpl(earlyChapterScoreModel, cartModel, analyticsModel,
        chapterScoreModel, analytics);
  }

  /**
   * Each call resolves every dependency afresh and returns a new presenter instance.
   */
  @Override
  public TorbeDorPresenterImpl get() {
    return newInstance(earlyChapterScoreModelProvider.get(), cartModelProvider.get(), analyticsModelProvider.get(), chapterScoreModelProvider.get(), analyticsProvider.get());
  }
}
