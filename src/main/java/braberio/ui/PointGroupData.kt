/*
 * Holds one points entry: its source label, badge colours and point count.
 */
package braberio.ui

import androidx.compose.ui.graphics.Color

internal data class PointGroupData(
    val source: String,
    val badgeColor: Color,
    val badgeTextColor: Color,
    val points: Int,
)
