package app.productdetail.di;

import dagger.internal.Factory;

/**
 * Supplies the slot id from ProductDetailModule.
 */
public final class ProductTitleProvider implements Factory<String> {
  private final ProductDetailModule dependencies;

  public ProductTitleProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductTitle(dependencies);
  }

  public static ProductTitleProvider create(ProductDetailModule dependencies) {
    return new ProductTitleProvider(dependencies);
  }

  public static String provideProductTitle(ProductDetailModule instance) {
    // Not null-checked; a null slot id reaches the model unchanged.
    return instance.getSlotId();
  }
}
