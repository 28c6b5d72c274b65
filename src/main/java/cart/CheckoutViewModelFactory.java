/*
 * Dagger factory for CartPresenterImpl. Each get resolves one CartModel from its provider and
 * wraps it in a new presenter, and newInstance does the same from a model already at hand.
 */
package cart;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutViewModelFactory implements Factory<CartPresenterImpl> {
  private final Provider<CartModel> cartModelProvider;

  public CheckoutViewModelFactory(Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  @Override
  public CartPresenterImpl get() {
    return newInstance(cartModelProvider.get());
  }

  public static CheckoutViewModelFactory create(Provider<CartModel> cartModelProvider) {
    return new CheckoutViewModelFactory(cartModelProvider);
  }

  public static CartPresenterImpl newInstance(CartModel cartModel) {
    return new CartPresenterImpl(cartModel);
  }
}
