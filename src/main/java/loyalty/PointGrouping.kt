package loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * PointGrouping implements Parcelable
 * Campos: pointGroupingIdentifier, label, type, color, points, monetary
 * Nota: pointGroupingIdentifier usa PointGroupingIdentifier (Parcelable inline/wrapper).
 */
@Parcelize
data class PointGrouping(
    val pointGroupingIdentifier: PointGroupingIdentifier?,
    val label: String?,
    val type: String?,
    val color: String?,
    val points: Int?,
    val monetary: Int?,
) : Parcelable
