/*
 * Shows a bonus overview built with Jetpack Compose inside a fragment. onCreate injects a view
 * model factory through TalmeVioComponent, and the viewModels delegate lazily builds
 * TalmeVioViewModel from that factory. onCreateView hosts TalmeVioScreen in a ComposeView. The
 * screen renders from the view model's uiState, where the point balance section and the bonus
 * graph section each supply their own loading and error flags. User actions leave the screen as
 * navigation to one of two destinations, as up navigation, or as a reload request on the view
 * model.
 */
package se.ixvalor.coop.feature.bonusmodeloverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import talmevio.TalmeVioViewModel
import talmevio.TalmeVioScreen
import app.compose.DoughnutChartData
import app.core.BaseFragment
import app.core.CheckoutResult as ViewModelFactory
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigate as navigateTo
import app.ixradex.navigateUp
import javax.inject.Inject
import app.home.Destination.BrabeRioDestination
import app.home.Destination.MyPointsDetailDestination
import app.theme.CoopTheme

class TalmeVioFragment : BaseFragment() {

    /**
     * Set by the inject call in onCreate. The viewModels delegate reads it only when viewModel is
     * first accessed, which happens during composition, after onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: TalmeVioViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateView, so that the factory exists when composition
        // first touches viewModel.
        TalmeVioComponent.builder()
            .activity(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoopTheme {
                    // Collected as Compose state, so each new uiState value recomposes
                    // TalmeVioScreen with the current section data.
                    val viewState by viewModel.uiState.collectAsState()
                    TalmeVioScreen(
                        showPlaceholder = viewState.pointBalanceSection.loading,
                        showLoading = viewState.bonusGraphSection.loading,
                        showBonusInfo = viewState.bonusGraphSection.error,
                        showDetails = viewState.pointBalanceSection.hasError,
                        doughnutChartDataList = viewState.bonusGraphSection.bonusItems.map { bonus ->
                            DoughnutChartData(
                                id = bonus.label,
                                value = bonus.percentage,
                                color = bonus.color
                            )
                        },
                        bonusGraphItems = viewState.bonusGraphSection.graphBars,
                        brabeRioPoints = viewState.pointBalanceSection.pointBalance,
                        amountAtCoop = viewState.pointBalanceSection.monetaryEarnings,
                        onBrabeRioClick = { navigateTo(BrabeRioDestination) },
                        onPointHistoryBonusClick = { navigateTo(MyPointsDetailDestination(viewState.pointBalanceSection.pointBalance)) },
                        onRetryClick = { viewModel.reload() },
                        onBackPressed = { navigateUp() }
                    )
                }
            }
        }
    }

    override fun isEdgeToEdgeEnabled(): Boolean = false
}
