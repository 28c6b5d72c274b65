package app.compose

import j2.Color

/**
 * One doughnut segment. The value is taken as given, with no range check.
 */
data class DoughnutChartData(
    val id: String?,
    val value: Int,
    val color: Color,
)
