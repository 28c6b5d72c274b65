/*
 * Produces a new ReplaceableProductsPresenter on every get(), built from whatever
 * CartProductRepository its single provider returns for that call; newInstance does the same
 * without a provider.
 */
package cart2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ReplaceableProductsPresenter> {
  private final Provider<CartProductRepository> dependencyProvider;

  public PresenterFactory(Provider<CartProductRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static PresenterFactory of(Provider<CartProductRepository> dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static ReplaceableProductsPresenter newInstance(CartProductRepository dependency) {
    return new ReplaceableProductsPresenter(dependency);
  }

  @Override
  public ReplaceableProductsPresenter get() {
    // The repository provider is asked on each call, so whether presenters share a repository
    // depends on how that provider is scoped.
    return newInstance(dependencyProvider.get());
  }
}
