/*
 * Supplies StorefrontModelImpl objects from five providers: cart interactor, login manager,
 * location manager, tracker and app preferences. get pulls one value from each provider per call
 * and forwards them to newInstance, which invokes the constructor; create mirrors the constructor
 * for wiring code that builds the graph.
 */
package app.injection.providers;

import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;

import app.di.context.AppPreferences;

import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<StorefrontModelImpl> {
  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<LoginManager> userRepositoryProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<FirebaseTracker> analyticsTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public ServiceFactory(Provider<CartInteractor> cartInteractorProvider,
      Provider<LoginManager> userRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.cartInteractorProvider = cartInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public StorefrontModelImpl get() {
    // Providers are read in constructor order; if any get throws, no model is built, and nothing
    // here caches the result, so each call yields a new StorefrontModelImpl.
    return newInstance(cartInteractorProvider.get(), userRepositoryProvider.get(), locationManagerProvider.get(), analyticsTrackerProvider.get(), appPreferencesProvider.get());
  }

  public static ServiceFactory create(Provider<CartInteractor> cartInteractorProvider,
      Provider<LoginManager> userRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> analyticsTrackerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ServiceFactory(cartInteractorProvider, userRepositoryProvider, locationManagerProvider, analyticsTrackerProvider, appPreferencesProvider);
  }

  /**
   * No null checks are made here; whatever the providers or caller pass reaches the constructor
   * unchanged.
   */
  public static StorefrontModelImpl newInstance(CartInteractor cartInteractor,
      LoginManager userRepository, LocationManager2 locationManager,
      FirebaseTracker analyticsTracker, AppPreferences appPreferences) {
    return new StorefrontModelImpl(cartInteractor, userRepository, locationManager, analyticsTracker, appPreferences);
  }
}
