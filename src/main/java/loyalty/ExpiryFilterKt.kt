/*
 * Returns the first expiring-points entry, in list order, whose expiry is still in the future,
 * falls within the day threshold and holds enough points.
 */
package loyalty

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

fun List<ExpiringPoints>.findExpiringLevel(
  expiryDaysThreshold: Int,
  minimumExpiryPointsToShowExpirationMessage: Int
): ExpiringPoints? {
  forEach {
    val minutes = ChronoUnit.MINUTES.between(LocalDateTime.now(), it.expiryDate)
    // The current day counts as the first day before expiry.
    val daysExpiry = ChronoUnit.DAYS.between(LocalDateTime.now(), it.expiryDate) + 1
    // Example: an expiry 30 hours away gives 1 whole day plus 1, so 2 days, which passes a
    // threshold of 2 or more.
    val canBeExposed = minutes > 0 && daysExpiry in 1..expiryDaysThreshold &&
        it.points.toInt() >= minimumExpiryPointsToShowExpirationMessage
    if (canBeExposed) {
      return it
    }
  }
  return null
}
