package externalstore

/**
 * One of the member's favourite stores, as listed by the stores API; isFavorite marks the main one.
 */
data class PointShopMainFavoriteStore(
    val id: String,
    val ledgerAccountNumber: String?,
    val name: String,
    val conceptId: String?,
    val conceptName: String,
    val isFavorite: Boolean
)
