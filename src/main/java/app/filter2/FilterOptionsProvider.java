/*
 * Supplies the store's sort-order subject, a BehaviorSubject<Optional<SortOrder>> from
 * getSortOrderState(), as a Dagger Factory. A null subject throws NullPointerException, but an
 * empty Optional inside it passes through, because only the subject itself is checked.
 */
package app.filter2;

import app.filter.model.SortOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import optional.Optional;

import io.reactivex.subjects.BehaviorSubject;

public final class FilterOptionsProvider implements
    Factory<BehaviorSubject<Optional<SortOrder>>> {
  private final FilterStore module;

  public FilterOptionsProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterOptionsProvider create(FilterStore module) {
    return new FilterOptionsProvider(module);
  }

  public static BehaviorSubject<Optional<SortOrder>> provideFilterOptions(
      FilterStore module) {
    return Preconditions.checkNotNullFromProvides(module.getSortOrderState());
  }

  @Override
  public BehaviorSubject<Optional<SortOrder>> get() {
    return provideFilterOptions(module);
  }
}
