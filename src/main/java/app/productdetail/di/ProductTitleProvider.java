package app.productdetail.di;

import dagger.internal.Factory;

/**
 * Supplies the product title from ConsumerInstructions.
 */
public final class ProductTitleProvider implements Factory<String> {
  private final ConsumerInstructions dependencies;

  public ProductTitleProvider(ConsumerInstructions dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductTitle(dependencies);
  }

  public static ProductTitleProvider create(ConsumerInstructions dependencies) {
    return new ProductTitleProvider(dependencies);
  }

  public static String provideProductTitle(ConsumerInstructions instance) {
    // Not null-checked; a null title reaches the model unchanged.
    return instance.getProductTitle();
  }
}
