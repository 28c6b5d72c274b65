/*
 * The OrderIdentifier is the only per-order input, and the other three providers carry app
 * services. Because providers are stored rather than values, the identifier is resolved when get()
 * runs, not when the factory is made.
 */
package orderproducts;

import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.occ.OrderIdentifier;

/** Builds an OrderProductsRepository per get() from the order and the app's repositories (OrderReceiptComponent). */
public final class OrderProductsRepositoryFactory implements Factory<OrderProductsRepository> {
  private final Provider<OrderIdentifier> orderIdentifierProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  /**
   * Stores the providers only; no dependency is fetched yet.
   */
  public OrderProductsRepositoryFactory(Provider<OrderIdentifier> orderIdentifierProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.orderIdentifierProvider = orderIdentifierProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static OrderProductsRepositoryFactory create(Provider<OrderIdentifier> orderIdentifierProvider,
      Provider<OrderManager> orderManagerProvider, Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new OrderProductsRepositoryFactory(orderIdentifierProvider, orderManagerProvider, productRepositoryProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public OrderProductsRepository get() {
    // The argument order must match the OrderProductsRepository constructor: identifier, order
    // manager, product repository, remote config.
    return new OrderProductsRepository(orderIdentifierProvider.get(), orderManagerProvider.get(), productRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }
}
