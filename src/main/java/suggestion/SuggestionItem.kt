package suggestion

/**
 * One autocomplete suggestion: a search query the user can pick.
 */
data class SuggestionItem(
    val query: String?
)
