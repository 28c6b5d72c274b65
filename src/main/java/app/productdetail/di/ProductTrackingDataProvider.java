/*
 * Supplies ProductTrackingData from a ProductDetailModule: create() wraps the module, and each
 * get() calls the static provideTrackingData, which reads the module on every call.
 */
package app.productdetail.di;

import dagger.internal.Factory;
import se.ixvalor.data.richrelevance.ProductTrackingData;

/**
 * Supplies tracking data from ProductDetailModule.
 */
public final class ProductTrackingDataProvider implements Factory<ProductTrackingData> {
  private final ProductDetailModule dependencies;

  public ProductTrackingDataProvider(ProductDetailModule dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public ProductTrackingData get() {
    return provideTrackingData(dependencies);
  }

  public static ProductTrackingDataProvider create(ProductDetailModule dependencies) {
    return new ProductTrackingDataProvider(dependencies);
  }

  public static ProductTrackingData provideTrackingData(ProductDetailModule instance) {
    // Unlike the identifier and group info providers, this makes no null check, so a null is
    // returned as is.
    return instance.getProductTrackingData();
  }
}
