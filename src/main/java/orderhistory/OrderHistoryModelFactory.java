/*
 * Supplies OrderHistoryModelImpl from cart, order, reclamation, environment and remote config
 * collaborators, each pulled from its provider only when get() runs. There is no static builder
 * from plain values, so construction goes through get() or the constructor.
 */
package orderhistory;

import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.cart4.ReclamationRepository;
import app.cart4.RemoteConfigRepository2;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for OrderHistoryModelImpl; get() creates a new model from its providers on every call. */
public final class OrderHistoryModelFactory implements Factory<OrderHistoryModelImpl> {
  /**
   * The fields keep the providers, not the values, so each dependency is resolved at every get().
   */
  private final Provider<CartInteractor> cartRepositoryProvider;
  private final Provider<OrderManager> orderRepositoryProvider;
  private final Provider<ReclamationRepository> reclamationRepositoryProvider;
  private final Provider<EnvironmentProvider> environmentProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public OrderHistoryModelFactory(Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<ReclamationRepository> reclamationRepositoryProvider,
      Provider<EnvironmentProvider> environmentProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.reclamationRepositoryProvider = reclamationRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static OrderHistoryModelFactory create(Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<ReclamationRepository> reclamationRepositoryProvider,
      Provider<EnvironmentProvider> environmentProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new OrderHistoryModelFactory(cartRepositoryProvider, orderRepositoryProvider,
        reclamationRepositoryProvider, environmentProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public OrderHistoryModelImpl get() {
    // Arguments are passed in constructor order: cart, order, reclamation, environment, remote
    // config. Each call returns a fresh model, so any state it holds is not shared between get()
    // calls.
    return new OrderHistoryModelImpl(cartRepositoryProvider.get(), orderRepositoryProvider.get(),
        reclamationRepositoryProvider.get(), environmentProvider.get(),
        remoteConfigRepositoryProvider.get());
  }
}
