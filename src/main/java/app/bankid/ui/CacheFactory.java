/*
 * Creates ShoppingListModelImpl objects from a ShoppingListRepository. get() obtains the
 * repository from the stored provider and passes it to newInstance, which calls the model
 * constructor.
 */
package app.bankid.ui;

import app.cart4.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<ShoppingListModelImpl> {
    private final Provider<ShoppingListRepository> provider;

    public CacheFactory(Provider<ShoppingListRepository> provider) {
        this.provider = provider;
    }

    public static CacheFactory create(Provider<ShoppingListRepository> provider) {
        return new CacheFactory(provider);
    }

    public static ShoppingListModelImpl newInstance(ShoppingListRepository shoppingListRepository) {
        return new ShoppingListModelImpl(shoppingListRepository);
    }

    @Override
    public ShoppingListModelImpl get() {
        // A new model is built on every call; which repository instance it gets depends on the
        // provider's own scoping.
        return newInstance(this.provider.get());
    }
}
