/*
 * Supplies CheckoutPresenter2 from a tracker, a locale and a CheckoutRepository, each taken from
 * its provider at get() time and passed straight to the constructor.
 */
package ordercheckout;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import java.util.Locale;
import javax.inject.Provider;

/**
 * Builds a new CheckoutPresenter2 on every get().
 */
public final class CheckoutPresenter2Factory implements Factory<CheckoutPresenter2> {
  private final Provider<FirebaseTracker> analyticsProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<CheckoutRepository> modelProvider;

  /**
   * The providers are stored, not resolved; nothing is fetched until get().
   */
  public CheckoutPresenter2Factory(Provider<FirebaseTracker> analyticsProvider,
      Provider<Locale> localeProvider, Provider<CheckoutRepository> modelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.localeProvider = localeProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public CheckoutPresenter2 get() {
    // Arguments follow the constructor's order: tracker, locale, repository.
    return newInstance(analyticsProvider.get(), localeProvider.get(), modelProvider.get());
  }

  public static CheckoutPresenter2Factory create(Provider<FirebaseTracker> analyticsProvider,
      Provider<Locale> localeProvider, Provider<CheckoutRepository> modelProvider) {
    return new CheckoutPresenter2Factory(analyticsProvider, localeProvider, modelProvider);
  }

  /**
   * Takes plain values, so a caller can build a presenter without any Provider.
   */
  public static CheckoutPresenter2 newInstance(FirebaseTracker analytics, Locale locale,
      CheckoutRepository model) {
    return new CheckoutPresenter2(analytics, locale, model);
  }
}
