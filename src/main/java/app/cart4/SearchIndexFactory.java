package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

/**
 * Dagger factory for SearchSuggestions, which has a single PersonalizationSearch dependency.
 */
public final class SearchIndexFactory implements Factory<SearchSuggestions> {
    private final Provider<PersonalizationSearch> searchProvider;

    public SearchIndexFactory(Provider<PersonalizationSearch> searchProvider) {
        this.searchProvider = searchProvider;
    }

    public static SearchIndexFactory create(Provider<PersonalizationSearch> searchProvider) {
        return new SearchIndexFactory(searchProvider);
    }

    public static SearchSuggestions newInstance(PersonalizationSearch searchProvider) {
        return new SearchSuggestions(searchProvider);
    }

    @Override // javax.inject.Provider
    public SearchSuggestions get() {
        // A new SearchSuggestions is built on each call, and the search provider is resolved every
        // time.
        return newInstance(this.searchProvider.get());
    }
}
