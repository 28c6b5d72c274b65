/*
 * Builds a ShoppingListOverviewPresenter around the ShoppingListInteractor its provider returns.
 * Each get() looks up the interactor and calls new, so no presenter is shared between calls.
 * provideStorage can also be called directly with an interactor.
 */
package app.di.session;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<ShoppingListOverviewPresenter> {
    private final Provider<ShoppingListInteractor> configProvider;

    public StorageFactory(Provider<ShoppingListInteractor> configProvider) {
        this.configProvider = configProvider;
    }

    public static StorageFactory create(Provider<ShoppingListInteractor> configProvider) {
        return new StorageFactory(configProvider);
    }

    public static ShoppingListOverviewPresenter provideStorage(ShoppingListInteractor shoppingListInteractor) {
        // new never yields null, so the result is not passed through a null check.
        return new ShoppingListOverviewPresenter(shoppingListInteractor);
    }

    @Override
    public ShoppingListOverviewPresenter get() {
        return provideStorage(configProvider.get());
    }
}
