package loyalty

/**
 * Pairs an optional point count with its optional monetary worth.
 */
data class PointBalanceV3(
    val points: Double?,
    val monetaryWorth: Double?
)
