/*
 * Builds an OrderRepository from the OCC order repository, a LoginManager and a StoreRepository3,
 * creating a new one on each get() call. ReceiptPresenterFactory passes this same OrderRepository
 * type into OrderManager, so requesting an OrderManager does not build a store repository until
 * the order repository first uses it.
 */
package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.order.OccOrderRepository;

/**
 * Dagger factory for OrderRepository. The StoreRepository3 is deferred behind a Lazy, and the
 * order API and LoginManager are resolved immediately.
 */
public final class OrderManagerFactory implements Factory<OrderRepository> {
    private final Provider<StoreRepository3> coreProvider;
    private final Provider<LoginManager> orderProvider;
    private final Provider<OccOrderRepository> storeProvider;

    public OrderManagerFactory(Provider<OccOrderRepository> storeProvider, Provider<LoginManager> orderProvider, Provider<StoreRepository3> coreProvider) {
        this.storeProvider = storeProvider;
        this.orderProvider = orderProvider;
        this.coreProvider = coreProvider;
    }

    public static OrderManagerFactory create(Provider<OccOrderRepository> storeProvider, Provider<LoginManager> orderProvider, Provider<StoreRepository3> coreProvider) {
        return new OrderManagerFactory(storeProvider, orderProvider, coreProvider);
    }

    /**
     * Takes the store repository as a Lazy, so a direct caller must wrap it, for example with
     * DoubleCheck.lazy as get() does.
     */
    public static OrderRepository newInstance(OccOrderRepository storeProvider, LoginManager orderProvider, Lazy<StoreRepository3> coreProvider) {
        return new OrderRepository(storeProvider, orderProvider, coreProvider);
    }

    @Override // javax.inject.Provider
    public OrderRepository get() {
        // A new Lazy is made for every OrderRepository, and each one calls the StoreRepository3
        // provider independently on its first use.
        return newInstance(this.storeProvider.get(), this.orderProvider.get(), DoubleCheck.lazy(this.coreProvider));
    }
}
