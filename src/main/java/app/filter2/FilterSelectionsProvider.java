/*
 * Supplies the store's available-filter subject, a
 * BehaviorSubject<Set<ProductFilterWithDisplayName>> from getAvailableFilters(), as a Dagger
 * Factory; a null subject throws NullPointerException. Its result has the same type as
 * FilterItemsProvider's, so the two can be told apart only by which provider is wired in where.
 */
package app.filter2;

import java.util.Set;

import app.filter.model.ProductFilterWithDisplayName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class FilterSelectionsProvider implements
    Factory<BehaviorSubject<Set<ProductFilterWithDisplayName>>> {
  private final FilterStore module;

  public FilterSelectionsProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterSelectionsProvider create(FilterStore module) {
    return new FilterSelectionsProvider(module);
  }

  public static BehaviorSubject<Set<ProductFilterWithDisplayName>> provideFilterSelections(
      FilterStore module) {
    return Preconditions.checkNotNullFromProvides(module.getAvailableFilters());
  }

  @Override
  public BehaviorSubject<Set<ProductFilterWithDisplayName>> get() {
    return provideFilterSelections(module);
  }
}
