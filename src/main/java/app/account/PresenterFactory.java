/*
 * Builds StoreSelectionModelImpl instances for dependency injection. get() pulls a location
 * manager, a store repository and a store config repository from the three providers held since
 * construction. It passes them to newInstance, which calls the model constructor in that order.
 * newInstance can also be called directly when the three dependencies are already at hand.
 */
package app.account;

import app.cart4.LocationManager2;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<StoreSelectionModelImpl> {
    private final Provider<LocationManager2> locationManagerProvider;
    private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;
    private final Provider<StoreRepository3> storeRepositoryProvider;

    /**
     * Parameters arrive as location, store, config, while the fields are declared location,
     * config, store. The assignments go by name, so any reorder must keep each provider paired
     * with its own field.
     */
    public PresenterFactory(Provider<LocationManager2> provider, Provider<StoreRepository3> storeRepositoryProvider, Provider<StoreConfigRepository> storeConfigRepositoryProvider) {
        this.locationManagerProvider = provider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.storeConfigRepositoryProvider = storeConfigRepositoryProvider;
    }

    public static PresenterFactory create(Provider<LocationManager2> provider, Provider<StoreRepository3> storeRepositoryProvider, Provider<StoreConfigRepository> storeConfigRepositoryProvider) {
        return new PresenterFactory(provider, storeRepositoryProvider, storeConfigRepositoryProvider);
    }

    public static StoreSelectionModelImpl newInstance(LocationManager2 locationManager2, StoreRepository3 storeRepository3, StoreConfigRepository storeConfigRepository) {
        return new StoreSelectionModelImpl(locationManager2, storeRepository3, storeConfigRepository);
    }

    @Override
    public StoreSelectionModelImpl get() {
        // Each call asks every provider again and constructs a fresh model. No instance is kept
        // here, so any sharing must come from the providers themselves.
        return newInstance(this.locationManagerProvider.get(), this.storeRepositoryProvider.get(), this.storeConfigRepositoryProvider.get());
    }
}
