package app.productdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the screen name from ProductDetailModule.
 */
public final class ProductSkuCodeProvider implements Factory<String> {
  private final ProductDetailModule dependencies;

  public ProductSkuCodeProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductSkuCode(dependencies);
  }

  public static ProductSkuCodeProvider create(ProductDetailModule dependencies) {
    return new ProductSkuCodeProvider(dependencies);
  }

  public static String provideProductSkuCode(ProductDetailModule instance) {
    // A null screen name fails here with an exception rather than reaching the model.
    return Preconditions.checkNotNullFromProvides(instance.getScreenName());
  }
}
