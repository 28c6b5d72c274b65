package app.checkout9;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.checkout.model.SwishSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the Swish payment model (CheckoutPresenter), built from its constructor's
 * dependencies.
 */
public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  private final Provider<OccCartRepository> occCartRepositoryProvider;

  private final Provider<SwishSession> swishSessionResultProvider;

  private final Provider<CheckoutManager> occCheckoutRepositoryProvider;

  private final Provider<CartStateProvider> occSessionRepositoryProvider;

  private final Provider<OrderManager> orderRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public CheckoutPresenterFactory(Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<SwishSession> swishSessionResultProvider,
      Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<CartStateProvider> occSessionRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.swishSessionResultProvider = swishSessionResultProvider;
    this.occCheckoutRepositoryProvider = occCheckoutRepositoryProvider;
    this.occSessionRepositoryProvider = occSessionRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public CheckoutPresenter get() {
    return newInstance(occCartRepositoryProvider.get(), swishSessionResultProvider.get(),
        occCheckoutRepositoryProvider.get(), occSessionRepositoryProvider.get(),
        orderRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static CheckoutPresenterFactory create(
      Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<SwishSession> swishSessionResultProvider,
      Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<CartStateProvider> occSessionRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new CheckoutPresenterFactory(occCartRepositoryProvider, swishSessionResultProvider,
        occCheckoutRepositoryProvider, occSessionRepositoryProvider, orderRepositoryProvider,
        productRepositoryProvider);
  }

  public static CheckoutPresenter newInstance(OccCartRepository occCartRepository,
      SwishSession swishSessionResult, CheckoutManager occCheckoutRepository,
      CartStateProvider occSessionRepository, OrderManager orderRepository,
      ProductRepository productRepository) {
    return new CheckoutPresenter(occCartRepository, swishSessionResult, occCheckoutRepository,
        occSessionRepository, orderRepository, productRepository);
  }
}
