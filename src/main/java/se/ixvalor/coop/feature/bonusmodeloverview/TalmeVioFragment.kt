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
import talmevio.talmeVioScreen
import app.compose.DoughnutChartData
import app.core.BaseFragment
import core.ViewModelFactory
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigateTo
import app.ixradex.navigateUp
import javax.inject.Inject
import app.home.Destination.BrabeRioDestination
import app.home.Destination.MyPointsDetailDestination
import app.theme.CoopTheme

class TalmeVioFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: TalmeVioViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onCreateView, because the viewModels delegate needs
        // viewModelFactory on first access.
        TalmeVioComponent.builder()
            .activity(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than the window,
            // so a view on the back stack is not kept composing.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CoopTheme {
                    // collectAsState recomposes the screen whenever uiState emits; every callback
                    // below reads the latest state.
                    val viewState by viewModel.uiState.collectAsState()
                    talmeVioScreen(
                        isPointBalanceLoading = viewState.pointBalance.isLoading,
                        isBonusGraphLoading = viewState.bonusGraph.isLoading,
                        isBonusGraphError = viewState.bonusGraph.isError,
                        isPointBalanceError = viewState.pointBalance.isError,
                        chartData = viewState.bonusGraph.bonuses.map { bonus ->
                            DoughnutChartData(
                                id = bonus.id,
                                value = bonus.amount,
                                colorHex = bonus.color
                            )
                        },
                        chartSectionColorHex = viewState.bonusGraph.chartSectionColorHex,
                        pointBalance = viewState.pointBalance.balance,
                        pointBalanceLabel = viewState.pointBalance.balanceLabel,
                        onBonusModelClick = { navigateTo(BrabeRioDestination) },
                        onMyPointsClick = { navigateTo(MyPointsDetailDestination(viewState.pointBalance.balance)) },
                        onRetryClick = { viewModel.reload() },
                        onUpClick = { navigateUp() }
                    )
                }
            }
        }
    }

    /**
     * Returning false turns off edge-to-edge for this screen.
     */
    override fun isEdgeToEdgeEnabled(): Boolean = false
}
