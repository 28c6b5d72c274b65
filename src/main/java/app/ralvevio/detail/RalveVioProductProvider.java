/*
 * Supplies the product held by a RalveVioProductHolder as a Dagger factory; get and the static
 * provideProduct both read the holder again on each call.
 */
package app.ralvevio.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.ixvalor.data.mobileapi.RalveVioProduct;

public final class RalveVioProductProvider implements Factory<RalveVioProduct> {
  private final RalveVioProductHolder component;

  public RalveVioProductProvider(RalveVioProductHolder component) {
    this.component = component;
  }

  @Override
  public RalveVioProduct get() {
    return provideProduct(component);
  }

  public static RalveVioProductProvider create(RalveVioProductHolder component) {
    return new RalveVioProductProvider(component);
  }

  public static RalveVioProduct provideProduct(RalveVioProductHolder component) {
    // Throws NullPointerException when the holder returns null, so a missing product fails here
    // rather than inside a consumer.
    return Preconditions.checkNotNullFromProvides(component.getRalveVioProduct());
  }
}
