package app.productdetail.di;

import dagger.internal.Factory;

/**
 * Supplies the campaign name from ProductDetailModule.
 */
public final class ProductNameProvider implements Factory<String> {
  private final ProductDetailModule dependencies;

  public ProductNameProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductName(dependencies);
  }

  public static ProductNameProvider create(ProductDetailModule dependencies) {
    return new ProductNameProvider(dependencies);
  }

  public static String provideProductName(ProductDetailModule instance) {
    // No null check, unlike the identifier and screen name, so a null campaign name is passed on as is.
    return instance.getCampaignName();
  }
}
