/*
 * Dagger factory for the order detail model: the constructor or create() stores six providers, and
 * get() reads each once to construct a new OrderEditPresenter. The constructor takes the providers
 * in field order. get() passes their values in OrderEditPresenter's own order, which differs, so
 * keep the two orders apart when adding or moving a dependency.
 */
package app.orderdetail;

import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.cart4.ReclamationRepository;
import app.cart4.RemoteConfigRepository2;
import app.di.network.EnvironmentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.occ.OrderIdentifier;

/** Factory for the order detail screen's model (OrderEditPresenter, the OrderEditContract); get() creates a new one on every call. */
public final class OrderDetailControllerFactory implements Factory<OrderEditPresenter> {
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<OrderIdentifier> orderIdentifierProvider;
  private final Provider<OrderManager> orderManagerProvider;
  private final Provider<ReclamationRepository> reclamationRepositoryProvider;
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  /**
   * Despite the field name, this provider yields the EnvironmentProvider instance that the
   * presenter receives as its last argument.
   */
  private final Provider<EnvironmentProvider> environmentProvider;

  public OrderDetailControllerFactory(Provider<CartInteractor> cartInteractorProvider,
      Provider<OrderIdentifier> orderIdentifierProvider, Provider<OrderManager> orderManagerProvider,
      Provider<ReclamationRepository> reclamationRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<EnvironmentProvider> environmentProvider) {
    this.cartInteractorProvider = cartInteractorProvider;
    this.orderIdentifierProvider = orderIdentifierProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.reclamationRepositoryProvider = reclamationRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static OrderDetailControllerFactory create(Provider<CartInteractor> cartInteractorProvider,
      Provider<OrderIdentifier> orderIdentifierProvider, Provider<OrderManager> orderManagerProvider,
      Provider<ReclamationRepository> reclamationRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<EnvironmentProvider> environmentProvider) {
    return new OrderDetailControllerFactory(cartInteractorProvider, orderIdentifierProvider, orderManagerProvider,
        reclamationRepositoryProvider, remoteConfigRepositoryProvider, environmentProvider);
  }

  @Override
  public OrderEditPresenter get() {
    // This is a positional call in OrderEditPresenter's order: remote config, order identifier,
    // order manager, cart interactor, reclamation repository, environment. Java evaluates the
    // arguments left to right, so the remote config provider is asked first and the cart
    // interactor fourth.
    return new OrderEditPresenter(remoteConfigRepositoryProvider.get(), orderIdentifierProvider.get(),
        orderManagerProvider.get(), cartInteractorProvider.get(), reclamationRepositoryProvider.get(),
        environmentProvider.get());
  }
}
