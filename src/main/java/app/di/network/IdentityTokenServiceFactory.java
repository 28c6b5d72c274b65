package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService;
import tl.a_2;

/**
 * Factory exposing IdentityServerAuthenticationService, obtained from ApiServices via
 * NetworkModule.provideIdentityServerAccountApi.
 */
public final class IdentityTokenServiceFactory implements e_2<IdentityServerAuthenticationService> {
    private final a_2<ApiServices> configProvider;

    public IdentityTokenServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static IdentityTokenServiceFactory create(a_2<ApiServices> configProvider) {
        return new IdentityTokenServiceFactory(configProvider);
    }

    public static IdentityServerAuthenticationService provideIdentityTokenService(ApiServices apiServices) {
        // The module method name and the returned type differ; the mapping is whatever
        // NetworkModule returns for this call, wrapped by h_2.e.
        return h_2.e(NetworkModule.provideIdentityServerAccountApi(apiServices));
    }

    @Override
    public IdentityServerAuthenticationService get() {
        return provideIdentityTokenService(configProvider.get());
    }
}
