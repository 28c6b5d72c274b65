/*
 * Sealed, so a when over it needs only the Loading and Success branches.
 */
package braberio

sealed interface BrabeRioState {
    object Loading : BrabeRioState

    /**
     * Holds the texts, paragraph list, button label and url.
     */
    data class Success(
        val title: String,
        val titleContent: String,
        val subtitle: String,
        val content: List<String>,
        val buttonText: String,
        val url: String,
    ) : BrabeRioState
}
