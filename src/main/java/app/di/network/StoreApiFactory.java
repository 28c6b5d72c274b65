/*
 * Supplies an OccStoreRepository by passing the ApiServices from its provider to
 * NetworkModule.provideStoreApi. Each get() repeats the lookup and the call, since nothing is
 * stored.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.occ.store.OccStoreRepository;
import javax.inject.Provider;

public final class StoreApiFactory implements Factory<OccStoreRepository> {
    private final Provider<ApiServices> configProvider;

    public StoreApiFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static StoreApiFactory create(Provider<ApiServices> configProvider) {
        return new StoreApiFactory(configProvider);
    }

    public static OccStoreRepository provideStoreApi(ApiServices apiServices) {
        // Throws NullPointerException if provideStoreApi yields null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideStoreApi(apiServices));
    }

    @Override
    public OccStoreRepository get() {
        return provideStoreApi(configProvider.get());
    }
}
