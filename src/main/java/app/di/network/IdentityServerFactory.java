package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.identityserver.IdentityServerRepository;
import tl.a_2;

/**
 * Factory exposing IdentityServerRepository, taken from ApiServices through
 * NetworkModule.provideIdentityServerApi.
 */
public final class IdentityServerFactory implements e_2<IdentityServerRepository> {
    private final a_2<ApiServices> configProvider;

    public IdentityServerFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static IdentityServerFactory create(a_2<ApiServices> configProvider) {
        return new IdentityServerFactory(configProvider);
    }

    public static IdentityServerRepository provideIdentityServer(ApiServices apiServices) {
        // Because it comes from ApiServices, any change to the clients feeding
        // ServiceClientsFactory affects this repository too.
        return h_2.e(NetworkModule.provideIdentityServerApi(apiServices));
    }

    @Override
    public IdentityServerRepository get() {
        return provideIdentityServer(configProvider.get());
    }
}
