/*
 * Supplies DefaultProductSearch instances to Dagger from five providers. get() reads each provider
 * once per call, in the constructor's order, and passes the values to newInstance, which builds a
 * new search object every time.
 */
package app.filter.model;

import dagger.internal.Factory;

import shop.navigation.PriroVanType;

import app.cart4.ProductRepository;

import javax.inject.Provider;

public final class DefaultProductSearchFactory implements Factory<DefaultProductSearch> {
    private final Provider<String> nameProvider;
    private final Provider<String> tagProvider;
    private final Provider<Boolean> flagProvider;
    private final Provider<PriroVanType> configProvider;
    private final Provider<ProductRepository> productRepositoryProvider;

    public DefaultProductSearchFactory(Provider<String> nameProvider, Provider<String> tagProvider, Provider<Boolean> flagProvider, Provider<PriroVanType> configProvider, Provider<ProductRepository> productRepositoryProvider) {
        this.nameProvider = nameProvider;
        this.tagProvider = tagProvider;
        this.flagProvider = flagProvider;
        this.configProvider = configProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static DefaultProductSearchFactory create(Provider<String> nameProvider, Provider<String> tagProvider, Provider<Boolean> flagProvider, Provider<PriroVanType> configProvider, Provider<ProductRepository> productRepositoryProvider) {
        return new DefaultProductSearchFactory(nameProvider, tagProvider, flagProvider, configProvider, productRepositoryProvider);
    }

    /**
     * flag is a primitive here, so a Provider<Boolean> that yields null makes get() fail with a
     * NullPointerException when the value is unboxed.
     */
    public static DefaultProductSearch newInstance(String name, String tag, boolean flag, PriroVanType config, ProductRepository productRepository) {
        return new DefaultProductSearch(name, tag, flag, config, productRepository);
    }

    @Override
    public DefaultProductSearch get() {
        // nameProvider and tagProvider share the type Provider<String>, so the compiler cannot
        // catch a swap; keep them in the order of the constructor's name and tag parameters.
        return newInstance(nameProvider.get(), tagProvider.get(), flagProvider.get(), configProvider.get(), productRepositoryProvider.get());
    }
}
