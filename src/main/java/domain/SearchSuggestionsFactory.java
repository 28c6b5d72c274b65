package domain;

import app.cart4.CacheStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.search.PersonalizationSearch;

public final class SearchSuggestionsFactory implements Factory<CacheStore> {
  private final Provider<PersonalizationSearch> personalizationSearchProvider;

  public SearchSuggestionsFactory(Provider<PersonalizationSearch> personalizationSearchProvider) {
    this.personalizationSearchProvider = personalizationSearchProvider;
  }

  @Override
  public CacheStore get() {
    return newInstance(personalizationSearchProvider.get());
  }

  public static SearchSuggestionsFactory create(Provider<PersonalizationSearch> personalizationSearchProvider) {
    return new SearchSuggestionsFactory(personalizationSearchProvider);
  }

  public static CacheStore newInstance(PersonalizationSearch personalizationSearch) {
    return new CacheStore(personalizationSearch);
  }
}
