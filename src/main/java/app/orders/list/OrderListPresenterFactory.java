/*
 * Dagger factory for OrderListPresenter: get() reads the model provider, then the selected order
 * provider, and passes both to newInstance(), which constructs a new presenter. Nothing is cached
 * between calls.
 */
package app.orders.list;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.occ.OrderIdentifier;

/**
 * Builds an OrderListPresenter from the list model's and the selected order's providers.
 */
public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
    private final Provider<OrderListModel> modelProvider;

    /**
     * This provider is read on each get(), so a presenter receives whatever order identifier the
     * provider gives at the moment it is created.
     */
    private final Provider<OrderIdentifier> initialSelectedOrderIdProvider;

    public OrderListPresenterFactory(final Provider<OrderListModel> modelParam, final Provider<OrderIdentifier> initialSelectedOrderIdParam) {
        this.modelProvider = modelParam;
        this.initialSelectedOrderIdProvider = initialSelectedOrderIdParam;
    }

    @Override
    public OrderListPresenter get() {
        return newInstance(modelProvider.get(), initialSelectedOrderIdProvider.get());
    }

    public static OrderListPresenterFactory create(final Provider<OrderListModel> modelParam, final Provider<OrderIdentifier> initialSelectedOrderIdParam) {
        return new OrderListPresenterFactory(modelParam, initialSelectedOrderIdParam);
    }

    public static OrderListPresenter newInstance(OrderListModel model, OrderIdentifier initialSelectedOrderId) {
        return new OrderListPresenter(model, initialSelectedOrderId);
    }
}
