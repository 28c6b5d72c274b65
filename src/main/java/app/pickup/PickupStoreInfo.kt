package app.pickup

/**
 * A pickup store's pickup hours, "08" to "20"; either is null when the store gives none.
 */
data class PickupStoreInfo(
    private val openingTime: String?,
    private val closingTime: String?,
) {
    fun startTime(): String? = openingTime

    fun endTime(): String? = closingTime
}
