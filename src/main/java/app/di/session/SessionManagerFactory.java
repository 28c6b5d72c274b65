/*
 * Builds a ShoppingListInteractorImpl from three repositories: shopping lists, shopping list
 * products and accounts. Each comes from its own provider. On every get() all three providers are
 * queried and new is called, so two calls yield two distinct interactors that share whatever the
 * providers return. The static provideSession builds one directly from the repositories.
 */
package app.di.session;

import app.cart4.AccountRepository;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<ShoppingListInteractorImpl> {
    private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
    /**
     * Fields are declared in a different order from the constructor parameters. That is harmless
     * because each is assigned by name.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider;

    /**
     * Parameter order is shopping list, product, then account. It matches provideSession and the
     * ShoppingListInteractorImpl constructor. Because the three types differ, a mismatched order
     * would fail to compile rather than pass the wrong repository.
     */
    public SessionManagerFactory(Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
        this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static SessionManagerFactory create(Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<ShoppingListProductRepository> shoppingListProductRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
        return new SessionManagerFactory(shoppingListRepositoryProvider, shoppingListProductRepositoryProvider, accountRepositoryProvider);
    }

    public static ShoppingListInteractorImpl provideSession(ShoppingListRepository shoppingListRepository, ShoppingListProductRepository shoppingListProductRepository, AccountRepository accountRepository) {
        return new ShoppingListInteractorImpl(shoppingListRepository, shoppingListProductRepository, accountRepository);
    }

    @Override
    public ShoppingListInteractorImpl get() {
        // Providers are queried left to right in the same shopping list, product, account order
        // that provideSession expects.
        return provideSession(shoppingListRepositoryProvider.get(), shoppingListProductRepositoryProvider.get(), accountRepositoryProvider.get());
    }
}
