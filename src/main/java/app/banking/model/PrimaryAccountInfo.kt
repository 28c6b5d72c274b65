package app.banking.model

/**
 * Not Parcelable, unlike the other models, so it cannot be put in a Bundle directly.
 */
data class PrimaryAccountInfo(
    val daysSinceLastFetched: String?,
    val displayName: String?,
    val balance: Double?
)
