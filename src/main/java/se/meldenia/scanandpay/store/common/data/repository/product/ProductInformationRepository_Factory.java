package se.meldenia.scanandpay.store.common.data.repository.product;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.data.persistence.ProductInformationDao;

import javax.inject.Provider;

/**
 * A creation functor for {@link ProductInformationRepository}.
 */
@SuppressWarnings("all")
public final class ProductInformationRepository_Factory implements Factory<ProductInformationRepository> {
    /**
     * Kept as a provider rather than a DAO so nothing is resolved until get() is called.
     */
    private final Provider<ProductInformationDao> productDaoProvider;

    /**
     * Creates a new creation functor for {@link ProductInformationRepository}.
     */
    public ProductInformationRepository_Factory(Provider<ProductInformationDao> productDaoProvider) {
        this.productDaoProvider = productDaoProvider;
    }

    @Override
    public ProductInformationRepository get() {
        // Each call asks the provider for a fresh DAO, so whether instances are shared depends
        // only on the provider's own scoping.
        return newInstance(productDaoProvider.get());
    }

    /**
     * Returns a creation functor for {@link ProductInformationRepository}.
     */
    public static ProductInformationRepository_Factory create(
            Provider<ProductInformationDao> productDaoProvider) {
        return new ProductInformationRepository_Factory(productDaoProvider);
    }

    /**
     * Invokes the constructor used to create instances of {@link ProductInformationRepository}.
     */
    public static ProductInformationRepository newInstance(ProductInformationDao productDao) {
        // Bypasses providers entirely; the caller must supply a ready DAO.
        return new ProductInformationRepository(productDao);
    }
}
