package app.di.network;

import cj.e_2;
import cj.h_2;
import tl.a_2;
import digital.DigitalService;

/**
 * Factory exposing DigitalService, obtained from ApiServices via NetworkModule.provideRewardsApi.
 */
public final class WishlistServiceFactory implements e_2<DigitalService> {
    private final a_2<ApiServices> configProvider;

    public WishlistServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static WishlistServiceFactory create(a_2<ApiServices> configProvider) {
        return new WishlistServiceFactory(configProvider);
    }

    public static DigitalService provideWishlistService(ApiServices apiServices) {
        // The module method name and returned type differ; this call alone decides the binding.
        return h_2.e(NetworkModule.provideRewardsApi(apiServices));
    }

    @Override
    public DigitalService get() {
        return provideWishlistService(configProvider.get());
    }
}
