package app.di.factory;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

import cj.e_2;

import tl.a_2;

/**
 * Every get builds a new CheckoutModelImpl from fresh values of the five providers.
 */
public final class SessionFactory implements e_2<CheckoutModelImpl> {
  private final a_2<OccCartRepository> sourceProvider;

  private final a_2<CheckoutManager> apiProvider;

  private final a_2<CartStateProvider> storeProvider;

  private final a_2<OrderManager> clockProvider;

  private final a_2<ProductRepository> configProvider;

  public SessionFactory(a_2<OccCartRepository> sourceProvider,
      a_2<CheckoutManager> apiProvider, a_2<CartStateProvider> storeProvider,
      a_2<OrderManager> clockProvider, a_2<ProductRepository> configProvider) {
    this.sourceProvider = sourceProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(a_2<OccCartRepository> sourceProvider,
      a_2<CheckoutManager> apiProvider, a_2<CartStateProvider> storeProvider,
      a_2<OrderManager> clockProvider, a_2<ProductRepository> configProvider) {
    return new SessionFactory(sourceProvider, apiProvider, storeProvider, clockProvider, configProvider);
  }

  /**
   * Argument order matches the CheckoutModelImpl constructor; swapping same-typed arguments is not
   * possible since all types differ.
   */
  public static CheckoutModelImpl newInstance(OccCartRepository source, CheckoutManager api,
      CartStateProvider store, OrderManager clock, ProductRepository config) {
    return new CheckoutModelImpl(source, api, store, clock, config);
  }

  @Override
  public CheckoutModelImpl get() {
    return newInstance(sourceProvider.get(), apiProvider.get(), storeProvider.get(), clockProvider.get(), configProvider.get());
  }
}
