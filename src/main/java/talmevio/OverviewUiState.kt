/*
 * Holds the overview screen's balance and graph sections, each starting from its default value.
 */
package talmevio

data class OverviewUiState(
    val pointBalanceSection: PointBalanceSection = PointBalanceSection(),
    val bonusGraphSection: BonusGraphSection = BonusGraphSection()
)
