package app.productdetail.di;

import dagger.internal.Factory;
import se.ixvalor.data.richrelevance.ProductTrackingData;

/**
 * Supplies tracking data from ConsumerInstructions.
 */
public final class ProductTrackingDataProvider implements Factory<ProductTrackingData> {
  private final ConsumerInstructions dependencies;

  public ProductTrackingDataProvider(ConsumerInstructions dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public ProductTrackingData get() {
    return provideTrackingData(dependencies);
  }

  public static ProductTrackingDataProvider create(ConsumerInstructions dependencies) {
    return new ProductTrackingDataProvider(dependencies);
  }

  public static ProductTrackingData provideTrackingData(ConsumerInstructions instance) {
    // Returned without a null check, so consumers must accept a missing value.
    return instance.getTrackingData();
  }
}
