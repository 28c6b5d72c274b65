package loyalty

import java.time.LocalDateTime

/**
 * Points that expire at [expiryDate]; a missing date stays null.
 */
data class ExpiringPoints(
    val points: Double,
    val expiryDate: LocalDateTime?,
)
