/*
 * Supplies the brand title string by calling getBrandName on the given BrandName at every get(),
 * rejecting a null result with NullPointerException; nothing is cached here.
 */
package app.brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleFactory implements Factory<String> {
  private final BrandName brandProvider;

  public TitleFactory(BrandName brandProvider) {
    this.brandProvider = brandProvider;
  }

  public static TitleFactory of(BrandName brandProvider) {
    return new TitleFactory(brandProvider);
  }

  public static String newInstance(BrandName brand) {
    return Preconditions.checkNotNullFromProvides(brand.getBrandName());
  }

  @Override
  public String get() {
    return newInstance(brandProvider);
  }
}
