/*
 * Builds a CheckoutManager from eight dependencies: the OCC checkout service, the cart repository,
 * two store repositories, LoginManager, LocationManager2, AccountRepository2 and remote config.
 * All eight are resolved on each get() call and forwarded through newInstance to the constructor,
 * so a checkout request pulls the chain behind each of them at once. LocationManager2, as
 * SessionManagerFactory builds it, defers most of its own inputs, so pulling it here does not pull
 * those.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.checkout.OccCheckoutService;

public final class CheckoutServiceFactory implements Factory<CheckoutManager> {
    /**
     * Field names do not follow their types; for example, cartProvider holds OccCheckoutService
     * and checkoutProvider holds LocationManager2. Rely on the declared types when rewiring.
     */
    private final Provider<AccountRepository2> authProvider;
    private final Provider<OccCheckoutService> cartProvider;
    private final Provider<LocationManager2> checkoutProvider;
    private final Provider<LoginManager> customerProvider;
    private final Provider<OccCartRepository> deliveryProvider;
    private final Provider<RemoteConfigRepository2> paymentProvider;
    private final Provider<StoreRepository2> sessionProvider;
    private final Provider<StoreRepository3> storeProvider;

    /**
     * The constructor order starts with the checkout service and cart repository and ends with
     * AccountRepository2 and remote config. newInstance and get() repeat this order, which differs
     * from the alphabetical field order.
     */
    public CheckoutServiceFactory(Provider<OccCheckoutService> cartProvider, Provider<OccCartRepository> deliveryProvider, Provider<StoreRepository2> sessionProvider, Provider<StoreRepository3> storeProvider, Provider<LoginManager> customerProvider, Provider<LocationManager2> checkoutProvider, Provider<AccountRepository2> authProvider, Provider<RemoteConfigRepository2> paymentProvider) {
        this.cartProvider = cartProvider;
        this.deliveryProvider = deliveryProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.customerProvider = customerProvider;
        this.checkoutProvider = checkoutProvider;
        this.authProvider = authProvider;
        this.paymentProvider = paymentProvider;
    }

    public static CheckoutServiceFactory create(Provider<OccCheckoutService> cartProvider, Provider<OccCartRepository> deliveryProvider, Provider<StoreRepository2> sessionProvider, Provider<StoreRepository3> storeProvider, Provider<LoginManager> customerProvider, Provider<LocationManager2> checkoutProvider, Provider<AccountRepository2> authProvider, Provider<RemoteConfigRepository2> paymentProvider) {
        return new CheckoutServiceFactory(cartProvider, deliveryProvider, sessionProvider, storeProvider, customerProvider, checkoutProvider, authProvider, paymentProvider);
    }

    public static CheckoutManager newInstance(OccCheckoutService cartProvider, OccCartRepository deliveryProvider, StoreRepository2 sessionProvider, StoreRepository3 storeProvider, LoginManager customerProvider, LocationManager2 checkoutProvider, AccountRepository2 authProvider, RemoteConfigRepository2 paymentProvider) {
        return new CheckoutManager(cartProvider, deliveryProvider, sessionProvider, storeProvider, customerProvider, checkoutProvider, authProvider, paymentProvider);
    }

    @Override // javax.inject.Provider
    public CheckoutManager get() {
        // Left-to-right evaluation calls the checkout service provider first and remote config
        // last. A provider that throws stops the rest, and no CheckoutManager is built.
        return newInstance(this.cartProvider.get(), this.deliveryProvider.get(), this.sessionProvider.get(), this.storeProvider.get(), this.customerProvider.get(), this.checkoutProvider.get(), this.authProvider.get(), this.paymentProvider.get());
    }
}
