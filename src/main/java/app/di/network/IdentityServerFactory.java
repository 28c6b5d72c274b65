/*
 * Supplies an IdentityServerRepository by handing the ApiServices its provider returns to
 * NetworkModule.provideIdentityServerApi. Each get() fetches ApiServices again, because no result
 * is stored between calls.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.identityserver.IdentityServerRepository;
import javax.inject.Provider;

public final class IdentityServerFactory implements Factory<IdentityServerRepository> {
    private final Provider<ApiServices> configProvider;

    public IdentityServerFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static IdentityServerFactory create(Provider<ApiServices> configProvider) {
        return new IdentityServerFactory(configProvider);
    }

    public static IdentityServerRepository provideIdentityServer(ApiServices apiServices) {
        // Throws NullPointerException if the module hands back null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideIdentityServerApi(apiServices));
    }

    @Override
    public IdentityServerRepository get() {
        return provideIdentityServer(configProvider.get());
    }
}
