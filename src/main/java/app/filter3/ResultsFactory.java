/*
 * Builds FilterPresenter objects from a FilterModel and four RxJava BehaviorSubjects. Two subjects
 * carry sets of ProductFilterWithDisplayName, one an Optional SortOrder and one an Integer. get
 * pulls one value from each of the five providers and passes them through newInstance to the
 * constructor, so each call yields a new presenter. Whether the subjects are shared between
 * presenters depends on how their providers are bound.
 */
package app.filter3;

import app.filter.model.ProductFilterWithDisplayName;
import app.filter.model.SortOrder;

import dagger.internal.Factory;

import java.util.Set;

import optional.Optional;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class ResultsFactory implements Factory<FilterPresenter> {
  private final Provider<FilterModel> adapterProvider;

  /**
   * Has the same type as idsProvider, so only argument position tells them apart; swapping the two
   * in create or the constructor still compiles but exchanges the two filter sets.
   */
  private final Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> selectedIdsProvider;

  private final Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> idsProvider;

  private final Provider<BehaviorSubject<Optional<SortOrder>>> itemsProvider;

  private final Provider<BehaviorSubject<Integer>> countProvider;

  public ResultsFactory(Provider<FilterModel> adapterProvider,
      Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> selectedIdsProvider,
      Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> idsProvider, Provider<BehaviorSubject<Optional<SortOrder>>> itemsProvider,
      Provider<BehaviorSubject<Integer>> countProvider) {
    this.adapterProvider = adapterProvider;
    this.selectedIdsProvider = selectedIdsProvider;
    this.idsProvider = idsProvider;
    this.itemsProvider = itemsProvider;
    this.countProvider = countProvider;
  }

  @Override
  public FilterPresenter get() {
    // Arguments go in constructor order: model, selectedIds, ids, sort-order subject, count
    // subject.
    return newInstance(adapterProvider.get(), selectedIdsProvider.get(), idsProvider.get(), itemsProvider.get(), countProvider.get());
  }

  public static ResultsFactory create(Provider<FilterModel> adapterProvider,
      Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> selectedIdsProvider,
      Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> idsProvider, Provider<BehaviorSubject<Optional<SortOrder>>> itemsProvider,
      Provider<BehaviorSubject<Integer>> countProvider) {
    return new ResultsFactory(adapterProvider, selectedIdsProvider, idsProvider, itemsProvider, countProvider);
  }

  public static FilterPresenter newInstance(FilterModel adapter,
      BehaviorSubject<Set<ProductFilterWithDisplayName>> selectedIds, BehaviorSubject<Set<ProductFilterWithDisplayName>> ids, BehaviorSubject<Optional<SortOrder>> items,
      BehaviorSubject<Integer> count) {
    return new FilterPresenter(adapter, selectedIds, ids, items, count);
  }
}
