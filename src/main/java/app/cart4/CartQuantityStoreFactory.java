/*
 * Dagger factory that builds a CartQuantityStore around a CartInteractor. get() resolves the
 * interactor from its provider on every call and constructs through newInstance, and the factory
 * itself keeps no instance.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartQuantityStoreFactory implements Factory<CartQuantityStore> {
  private final Provider<CartInteractor> provider;

  public CartQuantityStoreFactory(Provider<CartInteractor> provider) {
    this.provider = provider;
  }

  public static CartQuantityStoreFactory create(Provider<CartInteractor> provider) {
    return new CartQuantityStoreFactory(provider);
  }

  public static CartQuantityStore newInstance(CartInteractor cartInteractor) {
    return new CartQuantityStore(cartInteractor);
  }

  @Override
  public CartQuantityStore get() {
    return newInstance(provider.get());
  }
}
