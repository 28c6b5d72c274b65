package app.di.session;

import cj.e_2;
import tl.a_2;

/**
 * Factory for ShoppingListOverviewPresenter; each get() creates a new presenter around the
 * interactor supplied by the provider.
 */
public final class StorageFactory implements e_2<ShoppingListOverviewPresenter> {
    private final a_2<ShoppingListInteractor> configProvider;

    public StorageFactory(a_2<ShoppingListInteractor> configProvider) {
        this.configProvider = configProvider;
    }

    public static StorageFactory create(a_2<ShoppingListInteractor> configProvider) {
        return new StorageFactory(configProvider);
    }

    public static ShoppingListOverviewPresenter provideStorage(ShoppingListInteractor shoppingListInteractor) {
        return new ShoppingListOverviewPresenter(shoppingListInteractor);
    }

    @Override
    public ShoppingListOverviewPresenter get() {
        // The interactor is fetched per call, so its lifetime follows the provider's scope.
        return provideStorage(configProvider.get());
    }
}
