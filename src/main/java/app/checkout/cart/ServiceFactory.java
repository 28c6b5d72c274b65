/*
 * Dagger factory that creates a new StorefrontPresenter on each get() from four providers (a
 * model, cart operations, an Android Context and an account repository), resolved in constructor
 * order and passed through newInstance.
 */
package app.checkout.cart;

import android.content.Context;

import app.cart.CartOperations;
import app.cart4.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<StorefrontPresenter> {

  private final Provider<StorefrontModel> serviceDepsProvider;
  private final Provider<CartOperations> clientProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AccountRepository> configProvider;

  /**
   * Stores the providers without calling them, so lookup is deferred to each get().
   */
  public ServiceFactory(
      Provider<StorefrontModel> serviceDepsProvider,
      Provider<CartOperations> clientProvider,
      Provider<Context> contextProvider,
      Provider<AccountRepository> configProvider) {
    this.serviceDepsProvider = serviceDepsProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(Provider<StorefrontModel> serviceDepsProvider,
      Provider<CartOperations> clientProvider,
      Provider<Context> contextProvider,
      Provider<AccountRepository> configProvider) {
    return new ServiceFactory(serviceDepsProvider, clientProvider, contextProvider, configProvider);
  }

  /**
   * Direct construction from resolved values, for callers that skip the providers.
   */
  public static StorefrontPresenter newInstance(StorefrontModel serviceDeps,
      CartOperations client, Context context, AccountRepository config) {
    return new StorefrontPresenter(serviceDeps, client, context, config);
  }

  @Override
  public StorefrontPresenter get() {
    // Each call resolves all four providers again, so a provider returning new objects gives each
    // presenter its own.
    return newInstance(serviceDepsProvider.get(), clientProvider.get(), contextProvider.get(),
        configProvider.get());
  }
}
