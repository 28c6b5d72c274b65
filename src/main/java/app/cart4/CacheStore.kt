package app.cart4

import app.ixradex.adapt
import io.reactivex.Single
import se.ixvalor.network.search.PersonalizationSearch
import suggestion.SuggestionItem

/**
 * A basic in-memory cache for last search query and results.
 */
class CacheStore(
    private val externalPersonalizationSearchApiService: PersonalizationSearch,
) {
    private var lastQuery: String? = null
    private var lastResults: List<String>? = null

    /**
     * Gets search suggestions, returning the cached results when the query matches the last one,
     * otherwise fetching and caching them, and returns empty results when the request fails
     */
    fun getSearchSuggestions(query: String): Single<List<String>> = when {
        // An empty cached list never counts as a hit, so a query whose last result was empty is
        // always fetched again.
        query == lastQuery && !lastResults.isNullOrEmpty() ->
            Single.just(lastResults.orEmpty())
        else -> fetchSuggestions(query).doOnSuccess { results ->
            lastQuery = query
            // The cache only updates on success; a failed fetch keeps the previous query and
            // results.
            lastResults = results
        }.onErrorResumeNext { Single.just(emptyList()) }
    }

    /**
     * Items without a query are dropped, so the list can be shorter than the response.
     */
    private fun fetchSuggestions(query: String): Single<List<String>> =
        externalPersonalizationSearchApiService.autocomplete2(query = query).adapt()
            .map { list -> list.mapNotNull(SuggestionItem::query) }
}
