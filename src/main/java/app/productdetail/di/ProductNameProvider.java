package app.productdetail.di;

import dagger.internal.Factory;

/**
 * Supplies the product name from ConsumerInstructions.
 */
public final class ProductNameProvider implements Factory<String> {
  private final ConsumerInstructions dependencies;

  public ProductNameProvider(ConsumerInstructions dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductName(dependencies);
  }

  public static ProductNameProvider create(ConsumerInstructions dependencies) {
    return new ProductNameProvider(dependencies);
  }

  public static String provideProductName(ConsumerInstructions instance) {
    // No null check, unlike the identifier and SKU, so a null name is passed on as is.
    return instance.getProductName();
  }
}
