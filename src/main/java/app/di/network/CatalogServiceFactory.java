/*
 * Supplies a GmapsService by handing the ApiServices from its provider to
 * NetworkModule.provideSessionApi. Each get() repeats the provider lookup and the module call,
 * since nothing is stored.
 */
package app.di.network;

import directions.GmapsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogServiceFactory implements Factory<GmapsService> {
    private final Provider<ApiServices> configProvider;

    public CatalogServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CatalogServiceFactory create(Provider<ApiServices> configProvider) {
        return new CatalogServiceFactory(configProvider);
    }

    public static GmapsService provideCatalogService(ApiServices apiServices) {
        // Throws NullPointerException if provideSessionApi returns null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideSessionApi(apiServices));
    }

    @Override
    public GmapsService get() {
        return provideCatalogService(configProvider.get());
    }
}
