/*
 * Holds one time window from the response and maps it to TimeWindow. It requires id, startTime and
 * endTime, and passes every other field through unchanged, nulls included.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass
import dto.TimeWindowType
import logging.Logger
import app.checkout.model.TimeWindow
import java.time.Instant

@JsonClass(generateAdapter = true)
data class OccTimeWindowDto(
    val id: String?,
    val active: Boolean?,
    val cost: Double?,
    val fullyBooked: Boolean?,
    val costFormatedValue: String?,
    val ecoFriendly: Boolean?,
    val startTime: Instant?,
    val endTime: Instant?,
    val stopTime: Instant?,
    val timeSlotTime: String?,
    val expirationTime: String?,
    val replacementWindow: Boolean?,
    val timeWindowType: TimeWindowType?,
) {
    fun toDomain(): TimeWindow? {
        // If any of the three is null, the whole window is dropped: a window with id "w1" and
        // startTime set but no endTime logs a warning and yields null.
        if (
            id == null
            || startTime == null
            || endTime == null
        ) {
            Logger.log.warn("Missing required fields in OccTimeWindowDto: $this")
            return null
        }
        return TimeWindow(
            id = id,
            active = active,
            cost = cost,
            fullyBooked = fullyBooked,
            costFormattedValue = costFormatedValue,
            ecoFriendly = ecoFriendly,
            startTime = startTime,
            endTime = endTime,
            stopTime = stopTime,
            timeSlotTime = timeSlotTime,
            expirationTime = expirationTime,
            replacementWindow = replacementWindow,
            timeWindowType = timeWindowType?.toDomain(),
        )
    }
}
