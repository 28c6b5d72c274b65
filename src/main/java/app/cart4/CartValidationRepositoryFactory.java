/*
 * Dagger factory that builds a CartValidationRepository from a CartValidator. get() pulls the
 * validator from its provider on each call and constructs through newInstance, which also accepts
 * a validator obtained elsewhere.
 */
package app.cart4;

import app.cart.validation.CartValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartValidationRepositoryFactory implements Factory<CartValidationRepository> {
  private final Provider<CartValidator> provider;

  public CartValidationRepositoryFactory(Provider<CartValidator> provider) {
    this.provider = provider;
  }

  public static CartValidationRepositoryFactory create(Provider<CartValidator> provider) {
    return new CartValidationRepositoryFactory(provider);
  }

  public static CartValidationRepository newInstance(CartValidator provider) {
    return new CartValidationRepository(provider);
  }

  @Override
  public CartValidationRepository get() {
    return newInstance(provider.get());
  }
}
