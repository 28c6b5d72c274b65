/*
 * Supplies ProductGroupInfo from a ProductDetailModule: create() wraps the module, and each get()
 * calls the static provideProductGroupInfo, which rejects a null from the module with an
 * exception.
 */
package app.productdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.coop.repositories.ProductGroupInfo;

/**
 * Supplies the product group info from ProductDetailModule.
 */
public final class ProductGroupInfoProvider implements Factory<ProductGroupInfo> {
  private final ProductDetailModule dependencies;

  public ProductGroupInfoProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public ProductGroupInfo get() {
    return provideProductGroupInfo(dependencies);
  }

  public static ProductGroupInfoProvider create(ProductDetailModule dependencies) {
    return new ProductGroupInfoProvider(dependencies);
  }

  public static ProductGroupInfo provideProductGroupInfo(ProductDetailModule instance) {
    // No caching here; each call asks the module again, and the component adds DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.getProductGroupInfo());
  }
}
