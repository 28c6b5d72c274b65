package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.loyalty.LoyaltyApiService;
import tl.a_2;

/**
 * Factory exposing LoyaltyApiService, taken from ApiServices via
 * NetworkModule.provideLoyaltyApiService.
 */
public final class LoyaltyApiServiceFactory implements e_2<LoyaltyApiService> {
    private final a_2<ApiServices> configProvider;

    public LoyaltyApiServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static LoyaltyApiServiceFactory create(a_2<ApiServices> configProvider) {
        return new LoyaltyApiServiceFactory(configProvider);
    }

    public static LoyaltyApiService provideLoyaltyApiService(ApiServices apiServices) {
        // Shares the clients and Moshi instance held by ApiServices rather than creating its own.
        return h_2.e(NetworkModule.provideLoyaltyApiService(apiServices));
    }

    @Override
    public LoyaltyApiService get() {
        return provideLoyaltyApiService(configProvider.get());
    }
}
