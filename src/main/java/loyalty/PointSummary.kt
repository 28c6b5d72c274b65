package loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * PointSummary implements Parcelable
 * Campos: pointEarnings, monetaryEarnings, pointGroupings
 */
@Parcelize
data class PointSummary(
    val pointEarnings: Int?,
    val monetaryEarnings: Int?,
    val pointGroupings: List<PointGrouping>?
) : Parcelable
