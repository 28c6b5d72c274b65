/*
 * Holds point balance UI state, which starts as loading with no values and no error.
 */
package talmevio

data class PointBalanceSection(
    val loading: Boolean = true,
    val hasError: Boolean = false,
    val pointBalance: Int? = null,
    val monetaryEarnings: Int? = null
)
