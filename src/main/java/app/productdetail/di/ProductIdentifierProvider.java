/*
 * Supplies the ApiProductIdentifier from a ProductDetailModule: create() wraps the module, and
 * each get() calls the static provideProductIdentifier, which throws if the module returns null.
 */
package app.productdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.data.ApiProductIdentifier;

/**
 * Supplies the product identifier from ProductDetailModule to the graph.
 */
public final class ProductIdentifierProvider implements Factory<ApiProductIdentifier> {
  private final ProductDetailModule dependencies;

  public ProductIdentifierProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public ApiProductIdentifier get() {
    return provideProductIdentifier(dependencies);
  }

  public static ProductIdentifierProvider create(ProductDetailModule dependencies) {
    return new ProductIdentifierProvider(dependencies);
  }

  public static ApiProductIdentifier provideProductIdentifier(ProductDetailModule instance) {
    // No caching here; each call asks the module again, and the component adds DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.getApiProductIdentifier());
  }
}
