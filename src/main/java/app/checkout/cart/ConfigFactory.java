/*
 * Builds CartPresenter instances for Dagger from nine providers. Each get() call resolves every
 * provider once, in the order CartPresenter's constructor takes its arguments, and passes the
 * values through newInstance, so each call yields a new presenter. Whether the dependencies inside
 * it are shared depends only on what the providers return. The static create and newInstance
 * methods let wiring code make the factory or build a presenter directly.
 */
package app.checkout.cart;

import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import app.di.context.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<CartPresenter> {

  /**
   * Held unresolved, so nothing is looked up until get() runs, and every get() asks each provider
   * again.
   */
  private final Provider<String> nameProvider;
  private final Provider<CartInteractor> optionsProvider;
  private final Provider<CartQuantityStore> connectionProvider;
  private final Provider<OrderManager> storeProvider;
  private final Provider<LocationManager2> loggerProvider;
  private final Provider<ProductRepository> timeoutProvider;
  private final Provider<AppPreferences> executorProvider;
  private final Provider<StoreConfigRepository> schedulerProvider;
  private final Provider<RemoteConfigRepository2> listenerProvider;

  /**
   * Only stores the providers; none is called or null-checked here, so a null provider fails only
   * when get() first calls it.
   */
  public ConfigFactory(Provider<String> nameProvider,
      Provider<CartInteractor> optionsProvider,
      Provider<CartQuantityStore> connectionProvider,
      Provider<OrderManager> storeProvider,
      Provider<LocationManager2> loggerProvider,
      Provider<ProductRepository> timeoutProvider,
      Provider<AppPreferences> executorProvider,
      Provider<StoreConfigRepository> schedulerProvider,
      Provider<RemoteConfigRepository2> listenerProvider) {
    this.nameProvider = nameProvider;
    this.optionsProvider = optionsProvider;
    this.connectionProvider = connectionProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.timeoutProvider = timeoutProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static ConfigFactory create(Provider<String> nameProvider,
      Provider<CartInteractor> optionsProvider, Provider<CartQuantityStore> connectionProvider,
      Provider<OrderManager> storeProvider, Provider<LocationManager2> loggerProvider,
      Provider<ProductRepository> timeoutProvider,
      Provider<AppPreferences> executorProvider,
      Provider<StoreConfigRepository> schedulerProvider,
      Provider<RemoteConfigRepository2> listenerProvider) {
    return new ConfigFactory(nameProvider, optionsProvider, connectionProvider, storeProvider,
        loggerProvider, timeoutProvider, executorProvider, schedulerProvider, listenerProvider);
  }

  /**
   * Builds a presenter from values already resolved, bypassing the providers; arguments go to
   * CartPresenter unchanged and in the same order.
   */
  public static CartPresenter newInstance(String name,
      CartInteractor options, CartQuantityStore connection, OrderManager store,
      LocationManager2 logger, ProductRepository timeout,
      AppPreferences executor, StoreConfigRepository scheduler,
      RemoteConfigRepository2 listener) {
    return new CartPresenter(name, options, connection, store, logger, timeout, executor, scheduler,
        listener);
  }

  @Override
  public CartPresenter get() {
    // Providers are called left to right before construction, so a provider that throws leaves no
    // partly built presenter.
    return newInstance(nameProvider.get(), optionsProvider.get(), connectionProvider.get(),
        storeProvider.get(), loggerProvider.get(), timeoutProvider.get(), executorProvider.get(),
        schedulerProvider.get(), listenerProvider.get());
  }
}
