/*
 * Builds an OrderManager from an OrderRepository and a CartInteractor, resolving both on each
 * get() call. The OrderRepository is the type OrderManagerFactory builds, which in turn defers its
 * StoreRepository3.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiptPresenterFactory implements Factory<OrderManager> {
    private final Provider<OrderRepository> itemProvider;
    private final Provider<CartInteractor> orderProvider;

    public ReceiptPresenterFactory(Provider<OrderRepository> itemProvider, Provider<CartInteractor> orderProvider) {
        this.itemProvider = itemProvider;
        this.orderProvider = orderProvider;
    }

    public static ReceiptPresenterFactory create(Provider<OrderRepository> itemProvider, Provider<CartInteractor> orderProvider) {
        return new ReceiptPresenterFactory(itemProvider, orderProvider);
    }

    /**
     * Takes built instances in constructor order, repository first.
     */
    public static OrderManager newInstance(OrderRepository itemProvider, CartInteractor orderProvider) {
        return new OrderManager(itemProvider, orderProvider);
    }

    @Override // javax.inject.Provider
    public OrderManager get() {
        return newInstance(this.itemProvider.get(), this.orderProvider.get());
    }
}
