package app.factories.order;

import cj.e_2;

import tl.a_2;

/**
 * Each get() wraps the provided store detail source in a new pickup presenter.
 */
public final class DetailFactory implements e_2<OrderPickupPresenter> {
  private final a_2<StoreDetailSource> provider;

  public DetailFactory(a_2<StoreDetailSource> provider) {
    this.provider = provider;
  }

  public static DetailFactory create(a_2<StoreDetailSource> provider) {
    return new DetailFactory(provider);
  }

  /**
   * Builds the presenter without going through a provider.
   */
  public static OrderPickupPresenter newInstance(StoreDetailSource provider1) {
    return new OrderPickupPresenter(provider1);
  }

  @Override
  public OrderPickupPresenter get() {
    return newInstance(provider.get());
  }
}
