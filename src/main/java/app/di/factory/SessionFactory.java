/*
 * Assembles a CheckoutModelImpl from five dependencies: an OccCartRepository, a CheckoutManager, a
 * CartStateProvider, an OrderManager and a ProductRepository, each supplied by its own provider.
 * The constructor and create only store the providers. get calls each provider once and passes the
 * results to newInstance, so every call returns a fresh model.
 */
package app.di.factory;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<CheckoutModelImpl> {
  private final Provider<OccCartRepository> sourceProvider;

  private final Provider<CheckoutManager> apiProvider;

  private final Provider<CartStateProvider> storeProvider;

  private final Provider<OrderManager> clockProvider;

  private final Provider<ProductRepository> configProvider;

  public SessionFactory(Provider<OccCartRepository> sourceProvider,
      Provider<CheckoutManager> apiProvider, Provider<CartStateProvider> storeProvider,
      Provider<OrderManager> clockProvider, Provider<ProductRepository> configProvider) {
    this.sourceProvider = sourceProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(Provider<OccCartRepository> sourceProvider,
      Provider<CheckoutManager> apiProvider, Provider<CartStateProvider> storeProvider,
      Provider<OrderManager> clockProvider, Provider<ProductRepository> configProvider) {
    return new SessionFactory(sourceProvider, apiProvider, storeProvider, clockProvider, configProvider);
  }

  /**
   * The arguments go to the CheckoutModelImpl constructor in this exact order (source, api, store,
   * clock, config), and get must keep the same order.
   */
  public static CheckoutModelImpl newInstance(OccCartRepository source, CheckoutManager api,
      CartStateProvider store, OrderManager clock, ProductRepository config) {
    return new CheckoutModelImpl(source, api, store, clock, config);
  }

  @Override
  public CheckoutModelImpl get() {
    // The providers are called left to right, so if an earlier provider throws, the later ones are
    // never asked.
    return newInstance(sourceProvider.get(), apiProvider.get(), storeProvider.get(), clockProvider.get(), configProvider.get());
  }
}
