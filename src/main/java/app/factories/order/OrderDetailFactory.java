/*
 * Dagger factory that assembles a StoreDetailRepository from an OrderIdentifier, OrderManager,
 * LocationProvider and GmapsDirectionsRepository. The four providers are stored at construction
 * and resolved only when get runs. They are passed through newInstance to the repository
 * constructor in the same order as the fields.
 */
package app.factories.order;

import dagger.internal.Factory;

import se.ixvalor.data.occ.OrderIdentifier;

import app.cart4.GmapsDirectionsRepository;
import app.cart4.OrderManager;

import app.core.LocationProvider;

import javax.inject.Provider;

public final class OrderDetailFactory implements Factory<StoreDetailRepository> {
  private final Provider<OrderIdentifier> firstProvider;

  private final Provider<OrderManager> secondProvider;

  private final Provider<LocationProvider> thirdProvider;

  private final Provider<GmapsDirectionsRepository> provider4;

  public OrderDetailFactory(Provider<OrderIdentifier> firstProvider,
      Provider<OrderManager> secondProvider, Provider<LocationProvider> thirdProvider,
      Provider<GmapsDirectionsRepository> provider4) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.provider4 = provider4;
  }

  public static OrderDetailFactory create(Provider<OrderIdentifier> firstProvider,
      Provider<OrderManager> secondProvider, Provider<LocationProvider> thirdProvider,
      Provider<GmapsDirectionsRepository> provider4) {
    return new OrderDetailFactory(firstProvider, secondProvider, thirdProvider, provider4);
  }

  /**
   * Argument order must match the StoreDetailRepository constructor: identifier, order manager,
   * location provider, then directions repository.
   */
  public static StoreDetailRepository newInstance(OrderIdentifier identifier,
      OrderManager repo, LocationProvider locationProvider, GmapsDirectionsRepository service) {
    return new StoreDetailRepository(identifier, repo, locationProvider, service);
  }

  @Override
  public StoreDetailRepository get() {
    // Providers are asked left to right, so the OrderIdentifier is resolved first and the
    // directions repository last. Each get resolves them afresh.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), provider4.get());
  }
}
