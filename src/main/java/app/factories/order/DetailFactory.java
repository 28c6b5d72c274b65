/*
 * Dagger factory for OrderPickupPresenter; each get call resolves a StoreDetailSource from the
 * provider and passes it to the presenter constructor through newInstance, which callers can also
 * use directly.
 */
package app.factories.order;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailFactory implements Factory<OrderPickupPresenter> {
  private final Provider<StoreDetailSource> provider;

  public DetailFactory(Provider<StoreDetailSource> provider) {
    this.provider = provider;
  }

  public static DetailFactory create(Provider<StoreDetailSource> provider) {
    return new DetailFactory(provider);
  }

  public static OrderPickupPresenter newInstance(StoreDetailSource provider1) {
    return new OrderPickupPresenter(provider1);
  }

  @Override
  public OrderPickupPresenter get() {
    return newInstance(provider.get());
  }
}
