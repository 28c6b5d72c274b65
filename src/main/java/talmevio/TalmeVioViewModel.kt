/*
 * Loads the member's point balance and yearly loyalty summary from the repository and exposes them
 * together as one observable screen state. fetchData turns both repository results into flows and
 * maps each one to its section. It then combines the two sections into an OverviewUiState and
 * writes it to uiStateFlow, and uiState is the read-only view of that flow. The per-grouping
 * builders prefer a grouping's own color and otherwise take colors and string resources from
 * groupInfoById.
 */
package talmevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.CoopColors
import compose.extensions.toColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import loyalty.PointGrouping
import loyalty.PointSource
import loyalty.PointSummary as PointYearlySummary
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.RalveVioRepository
import kotlin.math.roundToInt

/**
 * The bonus overview shows the users yearly bonus summary.
 * It shows how many points the user has collected over the year in various categories.
 */

class TalmeVioViewModel(
    private val ralveVioRepository: RalveVioRepository
) : ViewModel() {

    /**
     * Table of known point sources, giving each a fallback color and its title and description
     * string resources. Groupings whose identifier is not in this table get the default color and
     * null resource ids.
     */
    private var groupInfoById: Map<Int?, PointGroupDataWrapper> = hashMapOf(
        Pair(
            PointSource.FROM_COOP.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.colorFromCoop,
                R.string.member_bonus_over_view_title_from_coop,
                R.string.member_bonus_over_view_descriptions_from_coop
            )
        ),
        Pair(
            PointSource.FROM_DISCOUNT.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.getColorPrimary(),
                R.string.member_bonus_over_view_title_from_discount,
                R.string.member_bonus_over_view_descriptions_from_discount
            )
        ),
        Pair(
            PointSource.FROM_COOP_CAMPAIGN.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.colorFromCoopCampaign,
                R.string.member_bonus_over_view_title_from_coop_campaign,
                R.string.member_bonus_over_view_descriptions_from_coop_campaign
            )
        ),
        Pair(
            PointSource.FROM_MASTER_CARD.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.colorFromMasterCard,
                R.string.member_bonus_over_view_title_from_master_card,
                R.string.member_bonus_over_view_descriptions_from_master_card
            )
        ),
        Pair(
            PointSource.FROM_PARTNER_OFFERS.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.colorFromPartnerOffers,
                R.string.member_bonus_over_view_title_from_partner_offers,
                R.string.member_bonus_over_view_descriptions_from_partner_offers
            )
        ),
        Pair(
            PointSource.FROM_XTRA_POINTS.pointGroupingIdentifier,
            PointGroupDataWrapper(
                CoopColors.colorFromXtraPoints,
                R.string.member_bonus_over_view_title_from_xtra_points,
                R.string.member_bonus_over_view_descriptions_from_xtra_points
            )
        )
    )

    /**
     * Holds the default sections until both fetches have produced a value.
     */
    private val uiStateFlow = MutableStateFlow(OverviewUiState())

    val uiState: StateFlow<OverviewUiState> = uiStateFlow.asStateFlow()

    /**
     * This block comes after the property initialisers above because they run in order, and the
     * fetch writes to uiStateFlow.
     */
    init {
        fetchData()
    }

    /**
     * Builds one chart item per grouping, and a null list gives an empty list. Points are passed
     * unchanged as percentage, with null points counted as 0.
     */
    private fun buildBonusItems(pointGroupings: List<PointGrouping>?): List<BonusDoughnutChartItem> {
        return pointGroupings?.map { pointGrouping ->
            val id = pointGrouping.pointGroupingIdentifier?.identifier
            BonusDoughnutChartItem(
                label = id?.toString(),
                percentage = pointGrouping.points ?: 0,
                color = pointGrouping.color.toColor() ?: lookupAmount(id)
            )
        } ?: listOf()
    }

    /**
     * Marks the section as loaded without error. A null summary gives null monetary worth and
     * empty bars and items.
     */
    private fun buildBonusGraphSection(pointYearlySummary: PointYearlySummary?): BonusGraphSection {
        return BonusGraphSection(
            loading = false,
            error = false,
            monetaryWorth = pointYearlySummary?.monetaryEarnings,
            graphBars = buildGraphBars(pointYearlySummary?.pointGroupings),
            bonusItems = buildBonusItems(pointYearlySummary?.pointGroupings)
        )
    }

    /**
     * Builds the success form of the balance section. The error form is built in the catch inside
     * fetchData.
     */
    private fun buildPointBalanceSection(pointBalance: Int?, monetaryEarnings: Int?) =
        PointBalanceSection(
            loading = false,
            hasError = false,
            pointBalance = pointBalance,
            monetaryEarnings = monetaryEarnings
        )

    /**
     * Each bar keeps the grouping label as fallBackText for identifiers that have no string
     * resources in groupInfoById.
     */
    private fun buildGraphBars(pointGroupings: List<PointGrouping>?): List<BonusGridItem> {
        return pointGroupings?.map { pointGrouping ->
            val id = pointGrouping.pointGroupingIdentifier?.identifier
            // A bar is disabled when its points are null, zero or negative, so points of 0 give
            // isDisabled true.
            BonusGridItem(
                section = id.toString(),
                color = pointGrouping.color.toColor() ?: lookupAmount(id),
                isDisabled = (pointGrouping.points ?: 0) <= 0,
                descriptionResId = getDescriptionResId(pointGrouping),
                titleResId = getTitleResId(pointGrouping),
                fallBackText = pointGrouping.label
            )
        } ?: listOf()
    }

    private fun fetchData() {
        // Both requests run in one coroutine in viewModelScope, so they are cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            // roundToInt rounds to the nearest value with ties going up, so 12.5 points shows as
            // 13. The catch turns any failure, including a NaN that roundToInt rejects, into an
            // error section rather than leaving the flow without a value.
            val pointBalanceFlow =
                ralveVioRepository.fetchPointBalanceV3().toObservable().asFlow()
                    .map {
                        buildPointBalanceSection(
                            it.points?.roundToInt(),
                            it.monetaryWorth?.roundToInt()
                        )
                    }
                    .catch { emit(PointBalanceSection(loading = false, hasError = true)) }


            // A failed loyalty request still emits an error graph section, so combine gets a value
            // and the balance can still show.
            val bonusGraphFlow =
                ralveVioRepository.fetchLoyaltyDetails().toObservable().asFlow()
                    .map { buildBonusGraphSection(it) }
                    .catch { emit(BonusGraphSection(loading = false, error = true)) }

            // combine first emits once both flows have emitted. After that it emits whenever
            // either flow emits, pairing the new section with the other flow's latest one.
            combine(
                pointBalanceFlow,
                bonusGraphFlow
            ) { pointBalanceSection, bonusGraphSection -> OverviewUiState(pointBalanceSection, bonusGraphSection) }.collectLatest {
                uiStateFlow.value = it
            }
        }
    }

    /**
     * Returns the fallback color for a grouping: the table color for a known identifier, otherwise
     * the default color. The containsKey check keeps getValue from throwing.
     */
    private fun lookupAmount(id: Int?) =
        if (id == null || !groupInfoById.containsKey(id)) {
            CoopColors.defaultColor
        } else {
            groupInfoById.getValue(id).color
        }

    /**
     * Returns null when the identifier is null or not in groupInfoById, so the bar falls back to
     * its label.
     */
    private fun getTitleResId(pointGrouping: PointGrouping): Int? {
        return pointGrouping.pointGroupingIdentifier?.identifier?.let {
            if (!groupInfoById.containsKey(it)) {
                null
            } else {
                val group = groupInfoById.getValue(it)
                group.title
            }
        }
    }

    /**
     * Uses the same lookup as getTitleResId, but returns the description resource.
     */
    private fun getDescriptionResId(pointGrouping: PointGrouping): Int? {
        return pointGrouping.pointGroupingIdentifier?.identifier?.let {
            if (!groupInfoById.containsKey(it)) {
                null
            } else {
                val group = groupInfoById.getValue(it)
                group.description
            }
        }
    }

    /**
     * Resets both sections to their defaults before fetching again, so the screen shows the
     * initial state while the requests run.
     */
    fun reload() {
        uiStateFlow.value = OverviewUiState()
        fetchData()
    }
}
