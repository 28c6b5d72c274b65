/*
 * Builds a StoreRepository2 around one OccStoreRepository, requested from the provider on each
 * get() call and passed through newInstance to the constructor.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.store.OccStoreRepository;

public final class StoreManagerFactory implements Factory<StoreRepository2> {
    private final Provider<OccStoreRepository> storeProvider;

    public StoreManagerFactory(Provider<OccStoreRepository> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static StoreManagerFactory create(Provider<OccStoreRepository> storeProvider) {
        return new StoreManagerFactory(storeProvider);
    }

    /**
     * Static path for a caller that already holds the OCC store repository.
     */
    public static StoreRepository2 newInstance(OccStoreRepository storeProvider) {
        return new StoreRepository2(storeProvider);
    }

    @Override // javax.inject.Provider
    public StoreRepository2 get() {
        return newInstance(this.storeProvider.get());
    }
}
