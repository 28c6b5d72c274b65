/*
 * Dagger factory that creates a CartPresenter from providers of a CartTracker, a FirebaseTracker,
 * a VibratorHelper and a RemoteConfigRepository2. get pulls one value from each provider and
 * passes them to newInstance, which calls the constructor directly; create is a static alternative
 * to the constructor.
 */
package app.cart;

import app.cart4.RemoteConfigRepository2;
import app.core.VibratorHelper;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the product cart presenter (CartPresenter), built from its constructor's
 * dependencies.
 */
public final class CartPresenterFactory implements Factory<CartPresenter> {
  /**
   * Supplies the presenter's first constructor argument, the model.
   */
  private final Provider<CartTracker> modelProvider;

  private final Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

  private final Provider<VibratorHelper> vibratorHelperProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public CartPresenterFactory(Provider<CartTracker> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<VibratorHelper> vibratorHelperProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.coopFirebaseAnalyticsProvider = coopFirebaseAnalyticsProvider;
    this.vibratorHelperProvider = vibratorHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public CartPresenter get() {
    // No caching here: each call asks every provider anew and returns a new presenter, so any
    // sharing depends on the providers or the component's scoping.
    return newInstance(modelProvider.get(), coopFirebaseAnalyticsProvider.get(),
        vibratorHelperProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static CartPresenterFactory create(Provider<CartTracker> modelProvider,
      Provider<FirebaseTracker> coopFirebaseAnalyticsProvider,
      Provider<VibratorHelper> vibratorHelperProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new CartPresenterFactory(modelProvider, coopFirebaseAnalyticsProvider,
        vibratorHelperProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Builds the presenter from ready instances, with no providers involved; get goes through here.
   */
  public static CartPresenter newInstance(CartTracker model, FirebaseTracker coopFirebaseAnalytics,
      VibratorHelper vibratorHelper, RemoteConfigRepository2 remoteConfigRepository) {
    return new CartPresenter(model, coopFirebaseAnalytics, vibratorHelper, remoteConfigRepository);
  }
}
