/*
 * Builds ShoppingListsPresenter instances from a ShoppingListModel and an int. get() draws both
 * from providers on each call and passes them to newInstance, which forwards them to the presenter
 * constructor.
 */
package app.bankid.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SizedCacheFactory implements Factory<ShoppingListsPresenter> {
    private final Provider<ShoppingListModel> cacheProvider;
    private final Provider<Integer> sizeProvider;

    public SizedCacheFactory(Provider<ShoppingListModel> provider, Provider<Integer> sizeProvider) {
        this.cacheProvider = provider;
        this.sizeProvider = sizeProvider;
    }

    public static SizedCacheFactory create(Provider<ShoppingListModel> provider, Provider<Integer> sizeProvider) {
        return new SizedCacheFactory(provider, sizeProvider);
    }

    public static ShoppingListsPresenter newInstance(ShoppingListModel shoppingListModel, int i) {
        return new ShoppingListsPresenter(shoppingListModel, i);
    }

    @Override
    public ShoppingListsPresenter get() {
        // The Integer from sizeProvider is unboxed with intValue(), so a null from that provider
        // ends in a NullPointerException before the presenter is built.
        return newInstance(this.cacheProvider.get(), this.sizeProvider.get().intValue());
    }
}
