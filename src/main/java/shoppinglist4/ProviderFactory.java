/*
 * Dagger factory for ShoppingListModelImpl: get() asks the provider for a ShoppingListRepository,
 * and newInstance passes it to the constructor, so each get() yields a new model.
 */
package shoppinglist4;

import app.cart4.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ShoppingListModelImpl> {
    private final Provider<ShoppingListRepository> provider;

    public ProviderFactory(Provider<ShoppingListRepository> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider<ShoppingListRepository> provider) {
        return new ProviderFactory(provider);
    }

    public static ShoppingListModelImpl newInstance(ShoppingListRepository provider) {
        return new ShoppingListModelImpl(provider);
    }

    @Override
    public ShoppingListModelImpl get() {
        return newInstance(provider.get());
    }
}
