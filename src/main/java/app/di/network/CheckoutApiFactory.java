package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.occ.checkout.OccCheckoutService;
import tl.a_2;

/**
 * Factory exposing OccCheckoutService, taken from ApiServices via
 * NetworkModule.provideCheckoutApi.
 */
public final class CheckoutApiFactory implements e_2<OccCheckoutService> {
    private final a_2<ApiServices> configProvider;

    public CheckoutApiFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CheckoutApiFactory create(a_2<ApiServices> configProvider) {
        return new CheckoutApiFactory(configProvider);
    }

    public static OccCheckoutService provideCheckoutApi(ApiServices apiServices) {
        // Depends on the client ApiServices assigned to checkout, so it shares that client's
        // interceptors.
        return h_2.e(NetworkModule.provideCheckoutApi(apiServices));
    }

    @Override
    public OccCheckoutService get() {
        return provideCheckoutApi(configProvider.get());
    }
}
