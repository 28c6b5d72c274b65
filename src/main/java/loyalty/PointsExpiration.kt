package loyalty

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * PointsExpiration implements Parcelable
 * Campos: numPoints (double), expirationMonth (LocalDateTime)
 */
@Parcelize
data class PointsExpiration(
    val numPoints: Double,
    val expirationMonth: LocalDateTime?,
) : Parcelable
