/*
 * Supplies the store's BehaviorSubject<Integer> from getResultCount() as a Dagger Factory, read
 * again on every get(); checkNotNullFromProvides throws NullPointerException if the store returns
 * null. Sharing one subject depends on the DoubleCheck wrapper the filter component puts around
 * this factory.
 */
package app.filter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

public final class FilterCountProvider implements Factory<BehaviorSubject<Integer>> {
  private final FilterStore module;

  public FilterCountProvider(FilterStore module) {
    this.module = module;
  }

  public static FilterCountProvider create(FilterStore module) {
    return new FilterCountProvider(module);
  }

  public static BehaviorSubject<Integer> provideFilterCount(FilterStore module) {
    return Preconditions.checkNotNullFromProvides(module.getResultCount());
  }

  @Override
  public BehaviorSubject<Integer> get() {
    return provideFilterCount(module);
  }
}
