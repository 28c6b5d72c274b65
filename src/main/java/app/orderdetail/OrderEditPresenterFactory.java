/*
 * Dagger factory for OrderDetailPresenter: get() reads the model, tracker and locale providers
 * once each and constructs a new presenter on every call, with nothing cached.
 */
package app.orderdetail;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import java.util.Locale;
import javax.inject.Provider;

/** Factory for the order detail screen's presenter (OrderDetailPresenter); get() creates a new one on every call. */
public final class OrderEditPresenterFactory implements Factory<OrderDetailPresenter> {
  /**
   * The provider is typed by the OrderEditContract interface, so any binding of that interface can
   * back the presenter.
   */
  private final Provider<OrderEditContract> modelProvider;
  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;
  /**
   * The locale comes from the injected provider and is read anew on each get(); nothing here looks
   * it up.
   */
  private final Provider<Locale> localeProvider;

  public OrderEditPresenterFactory(Provider<OrderEditContract> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider, Provider<Locale> localeProvider) {
    this.modelProvider = modelProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
    this.localeProvider = localeProvider;
  }

  public static OrderEditPresenterFactory create(Provider<OrderEditContract> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider, Provider<Locale> localeProvider) {
    return new OrderEditPresenterFactory(modelProvider, coopFirebaseAnalyticsProvider, localeProvider);
  }

  @Override
  public OrderDetailPresenter get() {
    return new OrderDetailPresenter(modelProvider.get(), coopFirebaseAnalyticsProvider.get(), localeProvider.get());
  }
}
