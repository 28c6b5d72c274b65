/*
 * Dagger factory for UserAddressService, built from a DeliveryAddressRepository and an
 * AccountRepository2. get() resolves both providers each time and constructs through newInstance.
 * CoopAppLifecycleFactory takes a UserAddressService provider, and CartItemsRepositoryFactory
 * takes the same DeliveryAddressRepository type.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAddressServiceFactory implements Factory<UserAddressService> {
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<AccountRepository2> accountRepository2Provider;

  public UserAddressServiceFactory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<AccountRepository2> accountRepository2Provider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.accountRepository2Provider = accountRepository2Provider;
  }

  public static UserAddressServiceFactory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<AccountRepository2> accountRepository2Provider) {
    return new UserAddressServiceFactory(deliveryAddressRepositoryProvider, accountRepository2Provider);
  }

  public static UserAddressService newInstance(DeliveryAddressRepository deliveryAddressRepository,
      AccountRepository2 accountRepository2) {
    return new UserAddressService(deliveryAddressRepository, accountRepository2);
  }

  @Override
  public UserAddressService get() {
    // Delivery addresses are resolved before the account repository, and if either throws, no
    // service is returned.
    return newInstance(deliveryAddressRepositoryProvider.get(), accountRepository2Provider.get());
  }
}
