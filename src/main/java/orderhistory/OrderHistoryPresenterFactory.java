/*
 * Supplies OrderHistoryPresenterImpl from an OrderHistoryModel and an analytics tracker. The model
 * is requested as the OrderHistoryModel interface, so whichever implementation the graph binds is
 * what reaches the presenter.
 */
package orderhistory;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for OrderHistoryPresenterImpl; get() creates a new presenter from its providers on every call. */
public final class OrderHistoryPresenterFactory implements Factory<OrderHistoryPresenterImpl> {
  private final Provider<OrderHistoryModel> modelProvider;
  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  public OrderHistoryPresenterFactory(Provider<OrderHistoryModel> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    this.modelProvider = modelProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
  }

  public static OrderHistoryPresenterFactory create(Provider<OrderHistoryModel> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider) {
    return new OrderHistoryPresenterFactory(modelProvider, coopFirebaseAnalyticsProvider);
  }

  @Override
  public OrderHistoryPresenterImpl get() {
    // The model provider is read on every call; whether presenters share a model depends on how
    // that provider was bound.
    return new OrderHistoryPresenterImpl(modelProvider.get(), coopFirebaseAnalyticsProvider.get());
  }
}
