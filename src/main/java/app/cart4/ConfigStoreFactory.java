/*
 * Builds a LocalShoppingListStore from a ShoppingListProductRepository and a
 * ShoppingListRepository, resolving both on each get() call. The ShoppingListRepository here is
 * the unimported one from this package. It is distinct from the app.repository type that
 * JsonStoreFactory passes into ShoppingListProductRepository.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<LocalShoppingListStore> {
    private final Provider<ShoppingListRepository> settingsProvider;
    private final Provider<ShoppingListProductRepository> storageProvider;

    /**
     * The product repository comes first, matching LocalShoppingListStore's constructor, although
     * the fields are declared the other way round.
     */
    public ConfigStoreFactory(Provider<ShoppingListProductRepository> storageProvider, Provider<ShoppingListRepository> settingsProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConfigStoreFactory create(Provider<ShoppingListProductRepository> storageProvider, Provider<ShoppingListRepository> settingsProvider) {
        return new ConfigStoreFactory(storageProvider, settingsProvider);
    }

    public static LocalShoppingListStore newInstance(ShoppingListProductRepository storageProvider, ShoppingListRepository settingsProvider) {
        return new LocalShoppingListStore(storageProvider, settingsProvider);
    }

    @Override // javax.inject.Provider
    public LocalShoppingListStore get() {
        return newInstance(this.storageProvider.get(), this.settingsProvider.get());
    }
}
