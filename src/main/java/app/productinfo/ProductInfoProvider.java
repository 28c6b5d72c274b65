/*
 * Supplies the CartIdentifier of a ProductInfoModule by calling its productInfo(); both get() and
 * the static method end there, and a null result throws NullPointerException. No result is kept,
 * so each get() calls the module again.
 */
package app.productinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import occ.model.CartIdentifier;

public final class ProductInfoProvider implements Factory<CartIdentifier> {
    private final ProductInfoModule module;

    public ProductInfoProvider(ProductInfoModule module) {
        this.module = module;
    }

    @Override
    public CartIdentifier get() {
        return provideProductInfo(module);
    }

    public static ProductInfoProvider create(ProductInfoModule module) {
        return new ProductInfoProvider(module);
    }

    /** Proxies {@link ProductInfoModule#productInfo()}. */
    public static CartIdentifier provideProductInfo(ProductInfoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.productInfo());
    }
}
