/*
 * Builds a ProductRepository, creating a new one on each get() call from four providers that are
 * all resolved immediately. LoginManager and LocationManager2 are not wrapped in a Lazy here, so a
 * ProductRepository request pulls both at once. LocationManager2 itself still defers most of its
 * own inputs.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

/**
 * Dagger factory for ProductRepository. It is built from personalised search, CategoryRepository,
 * LoginManager and LocationManager2.
 */
public final class SearchViewModelFactory implements Factory<ProductRepository> {
    private final Provider<LoginManager> coreProvider;
    private final Provider<LocationManager2> sessionProvider;
    private final Provider<PersonalizationSearch> searchProvider;
    private final Provider<CategoryRepository> viewProvider;

    public SearchViewModelFactory(Provider<PersonalizationSearch> searchProvider, Provider<CategoryRepository> viewProvider, Provider<LoginManager> coreProvider, Provider<LocationManager2> sessionProvider) {
        this.searchProvider = searchProvider;
        this.viewProvider = viewProvider;
        this.coreProvider = coreProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SearchViewModelFactory create(Provider<PersonalizationSearch> searchProvider, Provider<CategoryRepository> viewProvider, Provider<LoginManager> coreProvider, Provider<LocationManager2> sessionProvider) {
        return new SearchViewModelFactory(searchProvider, viewProvider, coreProvider, sessionProvider);
    }

    /**
     * Static path for callers that already hold the four objects; no provider is consulted.
     */
    public static ProductRepository newInstance(PersonalizationSearch searchProvider, CategoryRepository viewProvider, LoginManager coreProvider, LocationManager2 sessionProvider) {
        return new ProductRepository(searchProvider, viewProvider, coreProvider, sessionProvider);
    }

    @Override // javax.inject.Provider
    public ProductRepository get() {
        // If the search or category provider throws, LoginManager and LocationManager2 are never
        // requested, since arguments are evaluated left to right.
        return newInstance(this.searchProvider.get(), this.viewProvider.get(), this.coreProvider.get(), this.sessionProvider.get());
    }
}
