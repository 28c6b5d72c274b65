/*
 * Shows the BrabeRio screen in Compose inside a fragment, wrapped in pull-to-refresh. onCreate
 * injects the view model factory from a component built on the activity's component, and the view
 * model is created from that factory the first time the composition reads it. The composition
 * collects the brabeRio and points state flows and passes both to BrabeRioScreen. The refresh
 * indicator shows while brabeRio is Loading, and both the pull gesture and the screen's own
 * refresh callback call viewModel.refresh.
 */
package se.ixvalor.coop.feature.braberio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.fragment.app.viewModels
import app.compose.CoopPullToRefresh
import app.core.BaseFragment
import app.core.CheckoutResult as ViewModelFactory
import app.ixradex.componentOf
import app.ixradex.navigateBack
import app.theme.CoopTheme
import javax.inject.Inject
import braberio.BrabeRioScreen
import braberio.BrabeRioUiState
import braberio.BrabeRioViewModel

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalMaterial3Api::class)
class BrabeRioFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: BrabeRioViewModel by viewModels { viewModelFactory }

    override fun isEdgeToEdgeEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the view model is first read, because the viewModels delegate needs
        // viewModelFactory, which stays uninitialised until this injection.
        BrabeRioComponent.builder().parent(componentOf(requireActivity())).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so the
        // composition does not outlive the view while the fragment itself is kept.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val brabeRio by viewModel.brabeRioUiState.collectAsState()
            val points by viewModel.pointsUiState.collectAsState()

            CoopTheme {
                CoopPullToRefresh(
                    refreshing = brabeRio is BrabeRioUiState.Loading,
                    onRefresh = viewModel::refresh,
                ) { nestedScrollConnection ->
                    BrabeRioScreen(
                        brabeRioUiState = brabeRio,
                        onBackPress = { this@BrabeRioFragment.navigateBack() },
                        refresh = { viewModel.refresh() },
                        widthSizeClass = calculateWindowSizeClass(requireActivity()).widthSizeClass,
                        bonusInfoUiState = points,
                        modifier = Modifier.nestedScroll(nestedScrollConnection)
                    )
                }
            }
        }

    }

    val hidesToolbar: Boolean = true
}
