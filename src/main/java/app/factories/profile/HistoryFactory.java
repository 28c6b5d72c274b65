package app.factories.profile;

import cj.e_2;

import tl.a_2;

/**
 * Despite the name, this yields a ProductPresenter backed by a cart model.
 */
public final class HistoryFactory implements e_2<ProductPresenter> {
  private final a_2<CartModel> provider;

  public HistoryFactory(a_2<CartModel> provider) {
    this.provider = provider;
  }

  public static HistoryFactory create(a_2<CartModel> provider) {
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
