/*
 * Dagger factory for ProductPresenter: get resolves a CartModel from the stored provider on each
 * call and constructs the presenter with it through newInstance.
 */
package app.factories.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryFactory implements Factory<ProductPresenter> {
  private final Provider<CartModel> provider;

  public HistoryFactory(Provider<CartModel> provider) {
    this.provider = provider;
  }

  public static HistoryFactory create(Provider<CartModel> provider) {
    return new HistoryFactory(provider);
  }

  public static ProductPresenter newInstance(CartModel model) {
    return new ProductPresenter(model);
  }

  @Override
  public ProductPresenter get() {
    return newInstance(provider.get());
  }
}
