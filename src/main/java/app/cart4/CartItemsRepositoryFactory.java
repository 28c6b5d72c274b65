/*
 * Dagger factory for CartItemsRepository, combining a CheckoutManager and a
 * DeliveryAddressRepository. Both are taken from providers when get() runs, not when the factory
 * is built, so the factory can be created before those dependencies exist. newInstance is the
 * single construction step, used by get() and by code that already holds instances.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartItemsRepositoryFactory implements Factory<CartItemsRepository> {
  private final Provider<CheckoutManager> checkoutManagerProvider;

  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  public CartItemsRepositoryFactory(Provider<CheckoutManager> checkoutManagerProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider) {
    this.checkoutManagerProvider = checkoutManagerProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
  }

  public static CartItemsRepositoryFactory create(Provider<CheckoutManager> checkoutManagerProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider) {
    return new CartItemsRepositoryFactory(checkoutManagerProvider, deliveryAddressRepositoryProvider);
  }

  public static CartItemsRepository newInstance(CheckoutManager checkoutManager,
      DeliveryAddressRepository deliveryAddressRepository) {
    return new CartItemsRepository(checkoutManager, deliveryAddressRepository);
  }

  @Override
  public CartItemsRepository get() {
    // A new CartItemsRepository is returned on each call, because this factory caches nothing.
    return newInstance(checkoutManagerProvider.get(), deliveryAddressRepositoryProvider.get());
  }
}
