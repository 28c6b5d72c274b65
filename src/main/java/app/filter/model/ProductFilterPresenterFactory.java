/*
 * Produces ProductFilterPresenter instances for Dagger from six providers: a product search, raw
 * filters with quantity, and four RxJava BehaviorSubjects carrying two filter sets, an optional
 * sort order and an integer. get() calls every provider once and forwards the results through
 * newInstance to the presenter constructor, so each call returns a new presenter. Whether the
 * subjects are shared between presenters depends only on the providers supplied.
 */
package app.filter.model;

import java.util.Set;

import optional.Optional;
import app.filter.RawFiltersWithQuantity;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

public final class ProductFilterPresenterFactory implements Factory<ProductFilterPresenter> {
    private final Provider<ProductSearch> productSearchProvider;
    private final Provider<RawFiltersWithQuantity> rawFiltersProvider;
    private final Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> setProvider;
    /**
     * This has the same type as setProvider and only its position tells the two apart, so the
     * constructor, create, newInstance and get() must all keep set before extraSet.
     */
    private final Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> extraSetProvider;
    private final Provider<BehaviorSubject<Optional<SortOrder>>> streamProvider;
    private final Provider<BehaviorSubject<Integer>> intProvider;

    public ProductFilterPresenterFactory(Provider<ProductSearch> productSearchProvider, Provider<RawFiltersWithQuantity> rawFiltersProvider, Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> setProvider, Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> extraSetProvider, Provider<BehaviorSubject<Optional<SortOrder>>> streamProvider, Provider<BehaviorSubject<Integer>> intProvider) {
        this.productSearchProvider = productSearchProvider;
        this.rawFiltersProvider = rawFiltersProvider;
        this.setProvider = setProvider;
        this.extraSetProvider = extraSetProvider;
        this.streamProvider = streamProvider;
        this.intProvider = intProvider;
    }

    public static ProductFilterPresenterFactory create(Provider<ProductSearch> productSearchProvider, Provider<RawFiltersWithQuantity> rawFiltersProvider, Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> setProvider, Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> extraSetProvider, Provider<BehaviorSubject<Optional<SortOrder>>> streamProvider, Provider<BehaviorSubject<Integer>> intProvider) {
        return new ProductFilterPresenterFactory(productSearchProvider, rawFiltersProvider, setProvider, extraSetProvider, streamProvider, intProvider);
    }

    public static ProductFilterPresenter newInstance(ProductSearch productSearch, RawFiltersWithQuantity rawFilters, BehaviorSubject<Set<ProductFilterWithDisplayName>> set, BehaviorSubject<Set<ProductFilterWithDisplayName>> extraSet, BehaviorSubject<Optional<SortOrder>> stream, BehaviorSubject<Integer> int_) {
        return new ProductFilterPresenter(productSearch, rawFilters, set, extraSet, stream, int_);
    }

    @Override
    public ProductFilterPresenter get() {
        // Providers are called left to right, so any provider with side effects runs in this
        // order: search, raw filters, set, extra set, sort stream, integer.
        return newInstance(productSearchProvider.get(), rawFiltersProvider.get(), setProvider.get(), extraSetProvider.get(), streamProvider.get(), intProvider.get());
    }
}
