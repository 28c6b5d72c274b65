/*
 * Supplies the store's RawFiltersWithQuantity from getRawFilters() as a Dagger Factory, reading
 * the store on each get(); checkNotNullFromProvides throws NullPointerException when the store
 * returns null.
 */
package app.filter2;

import app.filter.RawFiltersWithQuantity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterStateProvider implements Factory<RawFiltersWithQuantity> {
  private final FilterStore module;

  public FilterStateProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterStateProvider create(FilterStore module) {
    return new FilterStateProvider(module);
  }

  public static RawFiltersWithQuantity provideFilterState(FilterStore module) {
    return Preconditions.checkNotNullFromProvides(module.getRawFilters());
  }

  @Override
  public RawFiltersWithQuantity get() {
    return provideFilterState(module);
  }
}
