/*
 * Dagger factory that assembles CoopAppLifecycle from five collaborators: location, login, user
 * addresses, shopping-list products and store configuration. All five are fetched eagerly from
 * their providers inside get() and passed by position to newInstance, which forwards them
 * unchanged to the constructor. Nothing is cached here, so each get() yields a new
 * CoopAppLifecycle built from whatever instances the providers hand out at that time.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoopAppLifecycleFactory implements Factory<CoopAppLifecycle> {
  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UserAddressService> userAddressServiceProvider;

  private final Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider;

  private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

  public CoopAppLifecycleFactory(Provider<LocationManager2> locationManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
    this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
  }

  public static CoopAppLifecycleFactory create(Provider<LocationManager2> locationManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider,
      Provider<StoreConfigRepository> storeConfigRepositoryProvider) {
    return new CoopAppLifecycleFactory(locationManagerProvider, loginManagerProvider, userAddressServiceProvider, shoppingListProductRepositoryProvider, storeConfigRepositoryProvider);
  }

  /**
   * Parameter order must stay in step with both get() and the CoopAppLifecycle constructor. All
   * five types are distinct, so a mismatch fails to compile rather than silently mixing
   * dependencies.
   */
  public static CoopAppLifecycle newInstance(LocationManager2 locationManager,
      LoginManager loginManager, UserAddressService userAddressService,
      ShoppingListProductRepository shoppingListProductRepository,
      StoreConfigRepository storeConfigRepository) {
    return new CoopAppLifecycle(locationManager, loginManager, userAddressService, shoppingListProductRepository, storeConfigRepository);
  }

  @Override
  public CoopAppLifecycle get() {
    // Providers are called left to right, so if the third one (UserAddressService) throws, the
    // last two are never asked for an instance.
    return newInstance(locationManagerProvider.get(), loginManagerProvider.get(), userAddressServiceProvider.get(), shoppingListProductRepositoryProvider.get(), storeConfigRepositoryProvider.get());
  }
}
