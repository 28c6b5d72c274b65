/*
 * Dagger factory for ShoppingListOfferModelImpl: each get() resolves the ShoppingListRepository
 * provider again and builds a new model around it, with no caching.
 */
package app.order.injection;

import dagger.internal.Factory;
import app.cart4.ShoppingListRepository;
import javax.inject.Provider;

public final class ShippingInfoFactory implements Factory<ShoppingListOfferModelImpl> {
  private final Provider<ShoppingListRepository> valueProvider;

  public ShippingInfoFactory(Provider<ShoppingListRepository> valueProvider) {
    this.valueProvider = valueProvider;
  }

  public static ShippingInfoFactory create(Provider<ShoppingListRepository> valueProvider) {
    return new ShippingInfoFactory(valueProvider);
  }

  /**
   * Static form used when the repository is already at hand, skipping the provider.
   */
  public static ShoppingListOfferModelImpl provide(ShoppingListRepository value) {
    return new ShoppingListOfferModelImpl(value);
  }

  @Override
  public ShoppingListOfferModelImpl get() {
    return provide(valueProvider.get());
  }
}
