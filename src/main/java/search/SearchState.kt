/*
 * Models the search UI as one of four states; Success carries the result list and how many filters
 * are active.
 */
package search

import app.commerce.model.PersonalizedProductFindResult

sealed class SearchState {

    object Loading : SearchState()

    object Idle : SearchState()

    data class Success(
        val searchResults: List<PersonalizedProductFindResult>,
        val numActiveFilters: Int
    ) : SearchState()

    data class Error(val throwable: Throwable) : SearchState()
}
