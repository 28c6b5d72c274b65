/*
 * Builds PurchaseRepository instances for Dagger by taking a PurchaseDao and a SpockConnection
 * from two providers and passing them to the repository constructor. create() and the constructor
 * only store the providers, and nothing is resolved until get() runs. Each get() call asks both
 * providers again and constructs a new repository, so whether the dao or connection is shared
 * depends on the providers supplied. newInstance skips the providers for callers that already hold
 * both dependencies.
 */
package se.meldenia.scanandpay.store.common.data.repository.purchase;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.persistence.PurchaseDao;
import se.meldenia.scanandpay.store.common.remote.spock.connection.SpockConnection;

import javax.inject.Provider;

/**
 * A creation functor for {@link PurchaseRepository}.
 */
@SuppressWarnings("all")
public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
    private final Provider<PurchaseDao> purchaseDaoProvider;

    private final Provider<SpockConnection> spockConnectionProvider;

    /**
     * Creates a new creation functor for {@link PurchaseRepository}.
     */
    public PurchaseRepository_Factory(Provider<PurchaseDao> purchaseDaoProvider,
            Provider<SpockConnection> spockConnectionProvider) {
        this.purchaseDaoProvider = purchaseDaoProvider;
        this.spockConnectionProvider = spockConnectionProvider;
    }

    @Override
    public PurchaseRepository get() {
        // Java evaluates arguments left to right, so the dao provider is asked first, and if it
        // throws, the connection provider is never called.
        return newInstance(purchaseDaoProvider.get(), spockConnectionProvider.get());
    }

    /**
     * Returns a creation functor for {@link PurchaseRepository}.
     */
    public static PurchaseRepository_Factory create(Provider<PurchaseDao> purchaseDaoProvider,
            Provider<SpockConnection> spockConnectionProvider) {
        return new PurchaseRepository_Factory(purchaseDaoProvider, spockConnectionProvider);
    }

    /**
     * Invokes the constructor used to create instances of {@link PurchaseRepository}.
     */
    public static PurchaseRepository newInstance(PurchaseDao purchaseDao,
            SpockConnection spockConnection) {
        // The argument order must match PurchaseRepository's constructor: dao first, then
        // connection.
        return new PurchaseRepository(purchaseDao, spockConnection);
    }
}
