/*
 * Supplies an IdentityServerAuthenticationService from the ApiServices its provider returns. get()
 * passes that value through provideIdentityTokenService to
 * NetworkModule.provideIdentityServerAccountApi. Nothing is cached, so each call repeats the
 * lookup and the module call.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService;
import javax.inject.Provider;

public final class IdentityTokenServiceFactory implements Factory<IdentityServerAuthenticationService> {
    private final Provider<ApiServices> configProvider;

    public IdentityTokenServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static IdentityTokenServiceFactory create(Provider<ApiServices> configProvider) {
        return new IdentityTokenServiceFactory(configProvider);
    }

    /**
     * The check throws NullPointerException on a null module result, so callers can rely on a
     * non-null service.
     */
    public static IdentityServerAuthenticationService provideIdentityTokenService(ApiServices apiServices) {
        // The module method name and the returned type differ; the mapping is whatever
        // NetworkModule returns for this call, wrapped by Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideIdentityServerAccountApi(apiServices));
    }

    @Override
    public IdentityServerAuthenticationService get() {
        return provideIdentityTokenService(configProvider.get());
    }
}
