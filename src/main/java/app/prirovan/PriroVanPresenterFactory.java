/*
 * Supplies PriroVanPresenter to the graph. The three providers are stored at construction and are
 * not read until get. get takes one value from each and passes them to the presenter's constructor
 * in the order model, cart operations, tracker. Nothing is cached, so each get builds a new
 * presenter, and any sharing depends on what the providers return.
 */
package app.prirovan;

import app.cart.CartOperations;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import prirovan.PriroVanPresenter;
import prirovan.PromotionProductSource;

/** Dagger factory for the promotion list's presenter, built from its constructor's dependencies. */
public final class PriroVanPresenterFactory implements Factory<PriroVanPresenter> {
  private final Provider<PromotionProductSource> modelProvider;

  private final Provider<CartOperations> productCartPresenterProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  public PriroVanPresenterFactory(Provider<PromotionProductSource> modelProvider,
      Provider<CartOperations> productCartPresenterProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    this.modelProvider = modelProvider;
    this.productCartPresenterProvider = productCartPresenterProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
  }

  @Override
  public PriroVanPresenter get() {
    // Each call reads all three providers afresh. A scoped provider hands back its shared
    // instance, and an unscoped one yields a new one.
    return new PriroVanPresenter(modelProvider.get(), productCartPresenterProvider.get(),
        coopFirebaseAnalyticsProvider.get());
  }

  public static PriroVanPresenterFactory create(Provider<PromotionProductSource> modelProvider,
      Provider<CartOperations> productCartPresenterProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    return new PriroVanPresenterFactory(modelProvider, productCartPresenterProvider,
        coopFirebaseAnalyticsProvider);
  }
}
