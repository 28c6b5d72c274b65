/*
 * Holds an autocomplete payload with untyped extra fields and exposes its queries as
 * SuggestionItem values.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import suggestion.SuggestionItem

@JsonClass(generateAdapter = true)
data class AutocompleteResponse(
  val customData: Any?,
  val scopedQuery: Any?,
  val queries: AutocompletePersonalizedQueries?,
) {
  /**
   * Rebuilt on each read; it is null if queries or items is null, and a null entry becomes a
   * SuggestionItem with a null query.
   */
  val items: List<SuggestionItem>?
    get() = queries?.items?.map { SuggestionItem(query = it?.query) }
}
