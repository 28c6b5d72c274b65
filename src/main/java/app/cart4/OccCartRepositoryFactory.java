/*
 * Dagger factory for OccCartRepository, which depends on a cart API service, login, app
 * preferences, the product repository and location. get() resolves all five providers immediately
 * and passes them to newInstance. Nothing is wrapped in Lazy here, so every dependency must be
 * constructible when the cart repository is built. The factories for CartInteractor,
 * TimeslotRepository and CartStateProvider in this package take OccCartRepository as an input.
 */
package app.cart4;

import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.cart.CartApiService;

public final class OccCartRepositoryFactory implements Factory<OccCartRepository> {
  private final Provider<CartApiService> cartProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  public OccCartRepositoryFactory(Provider<CartApiService> cartProvider,
      Provider<LoginManager> loginManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    this.cartProvider = cartProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static OccCartRepositoryFactory create(Provider<CartApiService> cartProvider,
      Provider<LoginManager> loginManagerProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider) {
    return new OccCartRepositoryFactory(cartProvider, loginManagerProvider, appPreferencesProvider, productRepositoryProvider, locationManagerProvider);
  }

  /**
   * Takes ready instances and bypasses the providers. get() delegates here, so both paths build
   * the repository the same way.
   */
  public static OccCartRepository newInstance(CartApiService cartProvider,
      LoginManager loginManager, AppPreferences appPreferences,
      ProductRepository productRepository, LocationManager2 locationManager) {
    return new OccCartRepository(cartProvider, loginManager, appPreferences, productRepository, locationManager);
  }

  @Override
  public OccCartRepository get() {
    // Resolution follows the argument list: cart API, login, preferences, products, location. The
    // first provider to throw ends the call without a repository.
    return newInstance(cartProvider.get(), loginManagerProvider.get(), appPreferencesProvider.get(), productRepositoryProvider.get(), locationManagerProvider.get());
  }
}
