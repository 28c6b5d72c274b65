/*
 * Dagger factory for the String product id: get() returns the ReferenceHolder's getReference
 * value. It caches nothing, so each call reads again; PointsDetailComponent wraps it in
 * DoubleCheck so the value is read once per component.
 */
package app.di.pointsdetail;

import dagger.internal.Factory;

public final class ProductNameFactory implements Factory<String> {
    private final ReferenceHolder dependencies;

    public ProductNameFactory(final ReferenceHolder dependencies) {
        this.dependencies = dependencies;
    }

    public static ProductNameFactory create(final ReferenceHolder dependencies) {
        return new ProductNameFactory(dependencies);
    }

    public static String productNameOf(final ReferenceHolder instance) {
        return instance.getReference();
    }

    @Override
    public String get() {
        return productNameOf(this.dependencies);
    }
}
