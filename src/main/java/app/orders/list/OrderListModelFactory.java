/*
 * Dagger factory for OrderListModelImpl: get() reads the order repository provider once and passes
 * its value to newInstance(), which constructs a new model. create() and the constructor only
 * store the provider.
 */
package app.orders.list;

import app.cart4.OrderManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an OrderListModelImpl from the order repository's provider.
 */
public final class OrderListModelFactory implements Factory<OrderListModelImpl> {
    private final Provider<OrderManager> orderRepositoryProvider;

    public OrderListModelFactory(final Provider<OrderManager> orderRepositoryParam) {
        this.orderRepositoryProvider = orderRepositoryParam;
    }

    @Override
    public OrderListModelImpl get() {
        // Nothing is cached, so every call yields a separate model.
        return newInstance(orderRepositoryProvider.get());
    }

    public static OrderListModelFactory create(final Provider<OrderManager> orderRepositoryParam) {
        return new OrderListModelFactory(orderRepositoryParam);
    }

    public static OrderListModelImpl newInstance(OrderManager orderRepository) {
        return new OrderListModelImpl(orderRepository);
    }
}
