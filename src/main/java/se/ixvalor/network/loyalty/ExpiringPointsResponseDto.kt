/*
 * Holds one expiring-points entry read from JSON and maps it to the ExpiringPoints domain type.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter
import loyalty.ExpiringPoints
import app.network.converters.parseLocalDateTime

@JsonClass(generateAdapter = true)
data class ExpiringPointsResponseDto(
    val amount: Int?,
    val expiryDate: String?
) {

    /**
     * A null amount becomes 0.0 points, and a null date stays null; any other date is parsed as an
     * ISO date-time.
     */
    fun toExpiry(): ExpiringPoints = ExpiringPoints(
        points = amount?.toDouble() ?: 0.0,
        expiryDate = expiryDate?.let { expiryDate.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) }
    )
}
