package talmevio

import androidx.compose.ui.graphics.Color

/**
 * The chart section of the bonus overview: defaults describe a section still loading, with no
 * error and no groupings until the yearly summary arrives.
 */
data class BonusGraphSection(
    val loading: Boolean = true,
    val error: Boolean = false,
    val monetaryWorth: Int? = null,
    val graphBars: List<BonusGridItem> = emptyList(),
    val bonusItems: List<BonusDoughnutChartItem> = emptyList()
)

/**
 * One point grouping under the chart: its section id, colour, whether it earned nothing, and its
 * title and description resources (null for an unknown grouping, which shows fallBackText).
 */
data class BonusGridItem(
    val section: String,
    val color: Color,
    val isDisabled: Boolean,
    val descriptionResId: Int?,
    val titleResId: Int?,
    val fallBackText: String?
) {
    /** The key that ties the item to its chart slice and its overlay. */
    val title: String get() = section

    /** A grouping that earned nothing is drawn with a dotted border. */
    val dottedBackground: Boolean get() = isDisabled
}

/** One slice of the doughnut chart: the grouping's id as label, its points and colour. */
data class BonusDoughnutChartItem(
    val label: String?,
    val percentage: Int,
    val color: Color
)
