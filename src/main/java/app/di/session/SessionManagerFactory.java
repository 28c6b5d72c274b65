package app.di.session;

import app.cart4.AccountRepository;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import cj.e_2;
import tl.a_2;

/**
 * Factory that builds a new ShoppingListInteractorImpl on every get(); it holds providers, not
 * instances, so each dependency is resolved lazily at call time.
 */
public final class SessionManagerFactory implements e_2<ShoppingListInteractorImpl> {
    private final a_2<ShoppingListRepository> shoppingListRepositoryProvider;
    private final a_2<AccountRepository> accountRepositoryProvider;
    private final a_2<ShoppingListProductRepository> shoppingListProductRepositoryProvider;

    /**
     * Parameter order (list, product, account) differs from field declaration order; callers must
     * pass providers in this parameter order or the types will not line up.
     */
    public SessionManagerFactory(a_2<ShoppingListRepository> shoppingListRepositoryProvider, a_2<ShoppingListProductRepository> shoppingListProductRepositoryProvider, a_2<AccountRepository> accountRepositoryProvider) {
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
        this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static SessionManagerFactory create(a_2<ShoppingListRepository> shoppingListRepositoryProvider, a_2<ShoppingListProductRepository> shoppingListProductRepositoryProvider, a_2<AccountRepository> accountRepositoryProvider) {
        return new SessionManagerFactory(shoppingListRepositoryProvider, shoppingListProductRepositoryProvider, accountRepositoryProvider);
    }

    /**
     * Static entry point so the same construction can be used without a factory instance.
     */
    public static ShoppingListInteractorImpl provideSession(ShoppingListRepository shoppingListRepository, ShoppingListProductRepository shoppingListProductRepository, AccountRepository accountRepository) {
        return new ShoppingListInteractorImpl(shoppingListRepository, shoppingListProductRepository, accountRepository);
    }

    @Override
    public ShoppingListInteractorImpl get() {
        // Each call asks all three providers again, so scoping of the repositories is decided by
        // those providers, not here.
        return provideSession(shoppingListRepositoryProvider.get(), shoppingListProductRepositoryProvider.get(), accountRepositoryProvider.get());
    }
}
