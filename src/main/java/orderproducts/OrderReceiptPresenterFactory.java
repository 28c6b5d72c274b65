/*
 * The presenter sees only the OrderProductsSource type, and the provider is read anew on each
 * get().
 */
package orderproducts;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds an OrderReceiptPresenter per get() over the receipt's model (OrderReceiptComponent). */
public final class OrderReceiptPresenterFactory implements Factory<OrderReceiptPresenter> {
  private final Provider<OrderProductsSource> modelProvider;

  public OrderReceiptPresenterFactory(Provider<OrderProductsSource> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static OrderReceiptPresenterFactory create(Provider<OrderProductsSource> modelProvider) {
    return new OrderReceiptPresenterFactory(modelProvider);
  }

  @Override
  public OrderReceiptPresenter get() {
    // Nothing is cached: two calls give two presenters.
    return new OrderReceiptPresenter(modelProvider.get());
  }
}
