package app.factories.order;

import cj.e_2;

import se.ixvalor.data.occ.OrderIdentifier;

import app.cart4.GmapsDirectionsRepository;
import app.cart4.OrderManager;

import app.core.LocationProvider;

import tl.a_2;

/**
 * Creates a StoreDetailRepository per get(); the order identifier is provided like any other
 * dependency, so its scope decides which order is shown.
 */
public final class OrderDetailFactory implements e_2<StoreDetailRepository> {
  private final a_2<OrderIdentifier> firstProvider;

  private final a_2<OrderManager> secondProvider;

  private final a_2<LocationProvider> thirdProvider;

  private final a_2<GmapsDirectionsRepository> provider4;

  public OrderDetailFactory(a_2<OrderIdentifier> firstProvider,
      a_2<OrderManager> secondProvider, a_2<LocationProvider> thirdProvider,
      a_2<GmapsDirectionsRepository> provider4) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.provider4 = provider4;
  }

  public static OrderDetailFactory create(a_2<OrderIdentifier> firstProvider,
      a_2<OrderManager> secondProvider, a_2<LocationProvider> thirdProvider,
      a_2<GmapsDirectionsRepository> provider4) {
    return new OrderDetailFactory(firstProvider, secondProvider, thirdProvider, provider4);
  }

  /**
   * Argument order is identifier, order manager, location provider, directions repository,
   * matching the repository constructor.
   */
  public static StoreDetailRepository newInstance(OrderIdentifier identifier,
      OrderManager repo, LocationProvider locationProvider, GmapsDirectionsRepository service) {
    return new StoreDetailRepository(identifier, repo, locationProvider, service);
  }

  @Override
  public StoreDetailRepository get() {
    // All four providers are queried on every call, in declaration order.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), provider4.get());
  }
}
