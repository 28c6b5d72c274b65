/*
 * Supplies CheckoutRepositoryImpl instances. The constructor receives an order code plus remote
 * config, checkout, order and cart collaborators, each drawn from its provider when get() is
 * called. The order code comes from a plain String provider, so whatever the graph binds there
 * decides which order the repository works on.
 */
package ordercheckout;

import app.cart4.CartInteractor;
import app.cart4.CheckoutManager;
import app.cart4.OrderManager;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CheckoutRepositoryImpl for the edited order's code on every get().
 */
public final class CheckoutRepositoryFactory implements Factory<CheckoutRepositoryImpl> {
  private final Provider<String> orderCodeProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<CheckoutManager> occCheckoutRepositoryProvider;

  private final Provider<OrderManager> orderRepositoryProvider;

  private final Provider<CartInteractor> cartRepositoryProvider;

  /**
   * Stores the five providers without calling them; nothing is resolved until get().
   */
  public CheckoutRepositoryFactory(Provider<String> orderCodeProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider, Provider<CartInteractor> cartRepositoryProvider) {
    this.orderCodeProvider = orderCodeProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.occCheckoutRepositoryProvider = occCheckoutRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public CheckoutRepositoryImpl get() {
    // Each call reads all five providers afresh and constructs a new repository, so two get()
    // calls never share a CheckoutRepositoryImpl instance.
    return newInstance(orderCodeProvider.get(), remoteConfigRepositoryProvider.get(),
        occCheckoutRepositoryProvider.get(), orderRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  public static CheckoutRepositoryFactory create(Provider<String> orderCodeProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider, Provider<CartInteractor> cartRepositoryProvider) {
    return new CheckoutRepositoryFactory(orderCodeProvider, remoteConfigRepositoryProvider,
        occCheckoutRepositoryProvider, orderRepositoryProvider, cartRepositoryProvider);
  }

  /**
   * Builds from plain values for callers that already hold the dependencies rather than providers.
   * The parameters occCheckoutRepository and orderRepository are typed CheckoutManager and
   * OrderManager.
   */
  public static CheckoutRepositoryImpl newInstance(String orderCode,
      RemoteConfigRepository2 remoteConfigRepository, CheckoutManager occCheckoutRepository,
      OrderManager orderRepository, CartInteractor cartRepository) {
    return new CheckoutRepositoryImpl(orderCode, remoteConfigRepository, occCheckoutRepository,
        orderRepository, cartRepository);
  }
}
