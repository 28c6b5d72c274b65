/*
 * Builds CheckoutPresenterImpl objects for Dagger from five stored providers. The constructor and
 * create only store the providers. get() pulls one value from each provider in constructor order
 * and hands them to newInstance, which calls the presenter constructor directly. Nothing is cached
 * here, so each get() call produces a new presenter and asks every provider again.
 */
package app.checkout7;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPresenterImplFactory implements Factory<CheckoutPresenterImpl> {
    private final Provider<CheckoutManager> checkoutManagerProvider;
    private final Provider<CartStateProvider> cartStateProviderProvider;
    private final Provider<LocationManager2> locationManagerProvider;
    private final Provider<OrderManager> orderManagerProvider;
    private final Provider<ProductRepository> productRepositoryProvider;

    public CheckoutPresenterImplFactory(Provider<CheckoutManager> checkoutManagerProvider, Provider<CartStateProvider> cartStateProviderProvider, Provider<LocationManager2> locationManagerProvider, Provider<OrderManager> orderManagerProvider, Provider<ProductRepository> productRepositoryProvider) {
        this.checkoutManagerProvider = checkoutManagerProvider;
        this.cartStateProviderProvider = cartStateProviderProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static CheckoutPresenterImplFactory create(Provider<CheckoutManager> checkoutManagerProvider, Provider<CartStateProvider> cartStateProviderProvider, Provider<LocationManager2> locationManagerProvider, Provider<OrderManager> orderManagerProvider, Provider<ProductRepository> productRepositoryProvider) {
        return new CheckoutPresenterImplFactory(checkoutManagerProvider, cartStateProviderProvider, locationManagerProvider, orderManagerProvider, productRepositoryProvider);
    }

    public static CheckoutPresenterImpl newInstance(CheckoutManager checkoutManager, CartStateProvider cartStateProvider, LocationManager2 locationManager, OrderManager orderManager, ProductRepository productRepository) {
        return new CheckoutPresenterImpl(checkoutManager, cartStateProvider, locationManager, orderManager, productRepository);
    }

    @Override
    public CheckoutPresenterImpl get() {
        // The argument order must match the CheckoutPresenterImpl constructor; the five provider
        // types all differ, so a swap would not compile. Whether a dependency is shared between
        // presenters or fresh each time depends on the Provider passed in, not on this class.
        return newInstance(checkoutManagerProvider.get(), cartStateProviderProvider.get(), locationManagerProvider.get(), orderManagerProvider.get(), productRepositoryProvider.get());
    }
}
