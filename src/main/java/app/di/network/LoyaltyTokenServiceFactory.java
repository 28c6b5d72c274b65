package app.di.network;

import identitydelete.IdentityServerDeleteService;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory exposing IdentityServerDeleteService, obtained from ApiServices via
 * NetworkModule.provideAnalyticsApi.
 */
public final class LoyaltyTokenServiceFactory implements e_2<IdentityServerDeleteService> {
    private final a_2<ApiServices> configProvider;

    public LoyaltyTokenServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static LoyaltyTokenServiceFactory create(a_2<ApiServices> configProvider) {
        return new LoyaltyTokenServiceFactory(configProvider);
    }

    public static IdentityServerDeleteService provideLoyaltyTokenService(ApiServices apiServices) {
        // The module method name does not match the returned type; the binding is set by this
        // call, so change both together.
        return h_2.e(NetworkModule.provideAnalyticsApi(apiServices));
    }

    @Override
    public IdentityServerDeleteService get() {
        return provideLoyaltyTokenService(configProvider.get());
    }
}
