package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.occ.store.OccStoreRepository;
import tl.a_2;

/**
 * Factory exposing OccStoreRepository, taken from ApiServices via NetworkModule.provideStoreApi.
 */
public final class StoreApiFactory implements e_2<OccStoreRepository> {
    private final a_2<ApiServices> configProvider;

    public StoreApiFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static StoreApiFactory create(a_2<ApiServices> configProvider) {
        return new StoreApiFactory(configProvider);
    }

    public static OccStoreRepository provideStoreApi(ApiServices apiServices) {
        // Uses the store client inside ApiServices; nothing is configured in this factory.
        return h_2.e(NetworkModule.provideStoreApi(apiServices));
    }

    @Override
    public OccStoreRepository get() {
        return provideStoreApi(configProvider.get());
    }
}
