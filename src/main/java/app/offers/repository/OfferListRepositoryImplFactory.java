/*
 * Provider of OfferListRepositoryImpl: it stores the offer and shopping list providers, and each
 * get() takes one value from each to construct a new repository. The constructor is private, so
 * of() is the only way to create the factory.
 */
package app.offers.repository;

import app.cart4.OfferRepository;
import app.cart4.ShoppingListRepository;
import javax.inject.Provider;

/**
 * Builds a new OfferListRepositoryImpl over the offer and shopping list repositories.
 */
public final class OfferListRepositoryImplFactory implements Provider<OfferListRepositoryImpl> {
    private final Provider<OfferRepository> offerRepositoryProvider;
    private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

    private OfferListRepositoryImplFactory(Provider<OfferRepository> offerRepositoryProvider,
            Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
        this.offerRepositoryProvider = offerRepositoryProvider;
        this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    }

    public static OfferListRepositoryImplFactory of(Provider<OfferRepository> offerRepositoryProvider,
            Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
        return new OfferListRepositoryImplFactory(offerRepositoryProvider, shoppingListRepositoryProvider);
    }

    @Override
    public OfferListRepositoryImpl get() {
        // Nothing is cached, so two get() calls yield two repositories, each holding whatever the
        // two providers return at that moment.
        return new OfferListRepositoryImpl(offerRepositoryProvider.get(), shoppingListRepositoryProvider.get());
    }
}
