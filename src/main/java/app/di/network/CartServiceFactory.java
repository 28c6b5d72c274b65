package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.occ.cart.CartApiService;
import tl.a_2;

/**
 * Factory exposing CartApiService, taken from ApiServices via NetworkModule.provideCartApi.
 */
public final class CartServiceFactory implements e_2<CartApiService> {
    private final a_2<ApiServices> configProvider;

    public CartServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CartServiceFactory create(a_2<ApiServices> configProvider) {
        return new CartServiceFactory(configProvider);
    }

    public static CartApiService provideCartService(ApiServices apiServices) {
        // Uses whatever client ApiServices assigned to the cart API, not a client built here.
        return h_2.e(NetworkModule.provideCartApi(apiServices));
    }

    @Override
    public CartApiService get() {
        return provideCartService(configProvider.get());
    }
}
