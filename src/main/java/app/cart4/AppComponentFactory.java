/*
 * Builds a RepositoryBundle from sixteen dependencies, ranging from cart, checkout, order, recipe
 * and shopping-list objects to BankId and time-slot services. The factory keeps one Provider per
 * dependency. get() asks each provider for an instance and hands the results to the static
 * newInstance, which calls the RepositoryBundle constructor. None of the sixteen is wrapped in a
 * Lazy, so requesting a bundle builds every dependency before the bundle exists. Each get() call
 * constructs a new RepositoryBundle.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;
import repositories.RecipeRepository;

public final class AppComponentFactory implements Factory<RepositoryBundle> {
    /**
     * Fields are declared alphabetically by name, while the constructor, create, newInstance and
     * get() all use RepositoryBundle's parameter order. Match by type rather than by position when
     * editing.
     */
    private final Provider<CartQuantityStore> appProvider;
    private final Provider<AccountRepository2> cartProvider;
    /**
     * ShoppingListRepository is not imported, so this is the type from this package. It is not the
     * app.repository.ShoppingListRepository that JsonStoreFactory imports.
     */
    private final Provider<ShoppingListRepository> catalogServiceProvider;
    private final Provider<CheckoutManager> checkoutProvider;
    private final Provider<OfferRepository> identityProvider;
    private final Provider<EngagementRepository> jsonProvider;
    private final Provider<BankIdRepository> networkProvider;
    private final Provider<UserAddressService> ordersProvider;
    private final Provider<ProductRepository> presenterProvider;
    private final Provider<TimeSlotInteractor> profileProvider;
    private final Provider<ShoppingListProductRepository> receiptProvider;
    private final Provider<CartInteractor> repositoryProvider;
    /**
     * This is repositories.RecipeRepository, the type CatalogFactory produces, not the
     * app.recipes.RecipeRepository that CatalogFactory consumes.
     */
    private final Provider<RecipeRepository> searchProvider;
    private final Provider<RalveVioRepository> storageProvider;
    private final Provider<StoreRepository3> userProvider;
    private final Provider<OrderManager> viewProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs, so creating the factory
     * builds no dependency.
     */
    public AppComponentFactory(Provider<UserAddressService> ordersProvider, Provider<BankIdRepository> networkProvider, Provider<CartInteractor> repositoryProvider, Provider<CheckoutManager> checkoutProvider, Provider<EngagementRepository> jsonProvider, Provider<AccountRepository2> cartProvider, Provider<CartQuantityStore> appProvider, Provider<OfferRepository> identityProvider, Provider<OrderManager> viewProvider, Provider<RalveVioRepository> storageProvider, Provider<ProductRepository> presenterProvider, Provider<RecipeRepository> searchProvider, Provider<ShoppingListRepository> catalogServiceProvider, Provider<ShoppingListProductRepository> receiptProvider, Provider<StoreRepository3> userProvider, Provider<TimeSlotInteractor> profileProvider) {
        this.ordersProvider = ordersProvider;
        this.networkProvider = networkProvider;
        this.repositoryProvider = repositoryProvider;
        this.checkoutProvider = checkoutProvider;
        this.jsonProvider = jsonProvider;
        this.cartProvider = cartProvider;
        this.appProvider = appProvider;
        this.identityProvider = identityProvider;
        this.viewProvider = viewProvider;
        this.storageProvider = storageProvider;
        this.presenterProvider = presenterProvider;
        this.searchProvider = searchProvider;
        this.catalogServiceProvider = catalogServiceProvider;
        this.receiptProvider = receiptProvider;
        this.userProvider = userProvider;
        this.profileProvider = profileProvider;
    }

    public static AppComponentFactory create(Provider<UserAddressService> ordersProvider, Provider<BankIdRepository> networkProvider, Provider<CartInteractor> repositoryProvider, Provider<CheckoutManager> checkoutProvider, Provider<EngagementRepository> jsonProvider, Provider<AccountRepository2> cartProvider, Provider<CartQuantityStore> appProvider, Provider<OfferRepository> identityProvider, Provider<OrderManager> viewProvider, Provider<RalveVioRepository> storageProvider, Provider<ProductRepository> presenterProvider, Provider<RecipeRepository> searchProvider, Provider<ShoppingListRepository> catalogServiceProvider, Provider<ShoppingListProductRepository> receiptProvider, Provider<StoreRepository3> userProvider, Provider<TimeSlotInteractor> profileProvider) {
        return new AppComponentFactory(ordersProvider, networkProvider, repositoryProvider, checkoutProvider, jsonProvider, cartProvider, appProvider, identityProvider, viewProvider, storageProvider, presenterProvider, searchProvider, catalogServiceProvider, receiptProvider, userProvider, profileProvider);
    }

    /**
     * Takes already-built instances instead of providers, so a caller holding all sixteen objects
     * can assemble a bundle without any provider. The parameter names end in Provider but hold the
     * objects themselves.
     */
    public static RepositoryBundle newInstance(UserAddressService ordersProvider, BankIdRepository networkProvider, CartInteractor repositoryProvider, CheckoutManager checkoutProvider, EngagementRepository jsonProvider, AccountRepository2 cartProvider, CartQuantityStore appProvider, OfferRepository identityProvider, OrderManager viewProvider, RalveVioRepository storageProvider, ProductRepository presenterProvider, RecipeRepository searchProvider, ShoppingListRepository catalogServiceProvider, ShoppingListProductRepository receiptProvider, StoreRepository3 userProvider, TimeSlotInteractor profileProvider) {
        return new RepositoryBundle(ordersProvider, networkProvider, repositoryProvider, checkoutProvider, jsonProvider, cartProvider, appProvider, identityProvider, viewProvider, storageProvider, presenterProvider, searchProvider, catalogServiceProvider, receiptProvider, userProvider, profileProvider);
    }

    @Override // javax.inject.Provider
    public RepositoryBundle get() {
        // Java evaluates these arguments left to right, so the providers are called from
        // UserAddressService through to TimeSlotInteractor, and any side effects of building them
        // happen in that order. If one provider throws, the later ones are never called and no
        // bundle is returned.
        return newInstance(this.ordersProvider.get(), this.networkProvider.get(), this.repositoryProvider.get(), this.checkoutProvider.get(), this.jsonProvider.get(), this.cartProvider.get(), this.appProvider.get(), this.identityProvider.get(), this.viewProvider.get(), this.storageProvider.get(), this.presenterProvider.get(), this.searchProvider.get(), this.catalogServiceProvider.get(), this.receiptProvider.get(), this.userProvider.get(), this.profileProvider.get());
    }
}
