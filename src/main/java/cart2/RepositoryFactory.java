/*
 * Builds a CartProductRepositoryImpl from a CartProductDecorator and a CartInteractor. get() takes
 * one of each from its providers and passes them to newInstance, creating a new repository on
 * every call.
 */
package cart2;

import app.cart2.CartProductDecorator;
import app.cart4.CartInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CartProductRepositoryImpl> {
  private final Provider<CartProductDecorator> hostProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  public RepositoryFactory(Provider<CartProductDecorator> hostProvider,
      Provider<CartInteractor> cartInteractorProvider) {
    this.hostProvider = hostProvider;
    this.cartInteractorProvider = cartInteractorProvider;
  }

  public static RepositoryFactory of(Provider<CartProductDecorator> hostProvider,
      Provider<CartInteractor> cartInteractorProvider) {
    return new RepositoryFactory(hostProvider, cartInteractorProvider);
  }

  public static CartProductRepositoryImpl newInstance(CartProductDecorator host,
      CartInteractor cartInteractor) {
    return new CartProductRepositoryImpl(host, cartInteractor);
  }

  @Override
  public CartProductRepositoryImpl get() {
    // The decorator is resolved before the interactor; if either provider throws, no repository is
    // constructed.
    return newInstance(hostProvider.get(), cartInteractorProvider.get());
  }
}
