/*
 * Holds one doughnut chart slice: an optional id, its value and color.
 */
package app.compose

import androidx.compose.ui.graphics.Color
data class DoughnutChartData(
    val id: String?,
    val value: Int,
    val color: Color,
)
