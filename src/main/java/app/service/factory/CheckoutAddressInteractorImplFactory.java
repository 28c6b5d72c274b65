/*
 * Builds CheckoutAddressInteractorImpl objects for Dagger from four providers: the cart items
 * repository, the user address service, the location manager and the account repository. get()
 * resolves all four in constructor order and forwards them to newInstance, which calls the
 * interactor constructor directly. Only the providers are stored, so each get() call yields a new
 * interactor, and any sharing of the four dependencies is decided by the providers passed in.
 */
package app.service.factory;

import app.cart4.AccountRepository2;
import app.cart4.CartItemsRepository;
import app.cart4.LocationManager2;
import app.cart4.UserAddressService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutAddressInteractorImplFactory implements Factory<CheckoutAddressInteractorImpl> {
  private final Provider<CartItemsRepository> cartItemsRepositoryProvider;

  private final Provider<UserAddressService> userAddressServiceProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<AccountRepository2> accountRepositoryProvider;

  public CheckoutAddressInteractorImplFactory(
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<AccountRepository2> accountRepositoryProvider) {
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static CheckoutAddressInteractorImplFactory create(
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<UserAddressService> userAddressServiceProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<AccountRepository2> accountRepositoryProvider) {
    return new CheckoutAddressInteractorImplFactory(cartItemsRepositoryProvider, userAddressServiceProvider, locationManagerProvider, accountRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies in the exact order of the interactor constructor, letting
   * code outside Dagger build an interactor without providers.
   */
  public static CheckoutAddressInteractorImpl newInstance(CartItemsRepository cartItemsRepository,
      UserAddressService userAddressService, LocationManager2 locationManager,
      AccountRepository2 accountRepository) {
    return new CheckoutAddressInteractorImpl(cartItemsRepository, userAddressService, locationManager,
        accountRepository);
  }

  @Override
  public CheckoutAddressInteractorImpl get() {
    // Providers are called left to right, one get() each per call; a provider that throws stops
    // construction before the interactor exists.
    return newInstance(cartItemsRepositoryProvider.get(), userAddressServiceProvider.get(), locationManagerProvider.get(), accountRepositoryProvider.get());
  }
}
