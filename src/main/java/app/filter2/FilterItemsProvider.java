/*
 * Supplies the store's active-filter subject, a BehaviorSubject<Set<ProductFilterWithDisplayName>>
 * from getActiveFilters(), as a Dagger Factory. Each get() reads the store again, and
 * checkNotNullFromProvides rejects a null subject with NullPointerException.
 */
package app.filter2;

import java.util.Set;

import app.filter.model.ProductFilterWithDisplayName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class FilterItemsProvider implements
    Factory<BehaviorSubject<Set<ProductFilterWithDisplayName>>> {
  private final FilterStore module;

  public FilterItemsProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterItemsProvider create(FilterStore module) {
    return new FilterItemsProvider(module);
  }

  public static BehaviorSubject<Set<ProductFilterWithDisplayName>> provideFilterItems(
      FilterStore module) {
    return Preconditions.checkNotNullFromProvides(module.getActiveFilters());
  }

  @Override
  public BehaviorSubject<Set<ProductFilterWithDisplayName>> get() {
    return provideFilterItems(module);
  }
}
