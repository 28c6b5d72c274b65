package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

/**
 * Dagger factory for CacheStore, which has a single PersonalizationSearch dependency.
 */
public final class SearchIndexFactory implements Factory<CacheStore> {
    private final Provider<PersonalizationSearch> searchProvider;

    public SearchIndexFactory(Provider<PersonalizationSearch> searchProvider) {
        this.searchProvider = searchProvider;
    }

    public static SearchIndexFactory create(Provider<PersonalizationSearch> searchProvider) {
        return new SearchIndexFactory(searchProvider);
    }

    public static CacheStore newInstance(PersonalizationSearch searchProvider) {
        return new CacheStore(searchProvider);
    }

    @Override // javax.inject.Provider
    public CacheStore get() {
        // A new CacheStore is built on each call, and the search provider is resolved every
        // time.
        return newInstance(this.searchProvider.get());
    }
}
