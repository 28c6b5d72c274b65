/*
 * Supplies the store's PriroVanType as a Dagger Factory; get() delegates to the static method,
 * which reads module.getPriroVanType() on every call and passes null through unchecked.
 */
package app.filter2;

import shop.navigation.PriroVanType;

import dagger.internal.Factory;

public final class FilterConfigProvider implements Factory<PriroVanType> {
  private final FilterStore module;

  public FilterConfigProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterConfigProvider create(FilterStore module) {
    return new FilterConfigProvider(module);
  }

  public static PriroVanType provideFilterConfig(FilterStore module) {
    return module.getPriroVanType();
  }

  @Override
  public PriroVanType get() {
    return provideFilterConfig(module);
  }
}
