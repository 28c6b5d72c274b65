package app.di.network;

import gmaps.GmapsService;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory exposing GmapsService taken from the shared ApiServices via
 * NetworkModule.provideSessionApi.
 */
public final class CatalogServiceFactory implements e_2<GmapsService> {
    private final a_2<ApiServices> configProvider;

    public CatalogServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CatalogServiceFactory create(a_2<ApiServices> configProvider) {
        return new CatalogServiceFactory(configProvider);
    }

    public static GmapsService provideCatalogService(ApiServices apiServices) {
        // The service is derived from ApiServices rather than built here, so it shares that
        // object's clients and configuration.
        return h_2.e(NetworkModule.provideSessionApi(apiServices));
    }

    @Override
    public GmapsService get() {
        return provideCatalogService(configProvider.get());
    }
}
