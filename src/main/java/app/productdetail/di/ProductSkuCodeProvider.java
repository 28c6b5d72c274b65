package app.productdetail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the product SKU code from ConsumerInstructions.
 */
public final class ProductSkuCodeProvider implements Factory<String> {
  private final ConsumerInstructions dependencies;

  public ProductSkuCodeProvider(ConsumerInstructions dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public String get() {
    return provideProductSkuCode(dependencies);
  }

  public static ProductSkuCodeProvider create(ConsumerInstructions dependencies) {
    return new ProductSkuCodeProvider(dependencies);
  }

  public static String provideProductSkuCode(ConsumerInstructions instance) {
    // A null SKU code fails here with an exception rather than reaching the model.
    return Preconditions.checkNotNullFromProvides(instance.getProductSkuCode());
  }
}
