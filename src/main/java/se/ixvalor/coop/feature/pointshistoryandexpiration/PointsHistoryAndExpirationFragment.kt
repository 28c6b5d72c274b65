/*
 * Shows points history and expiration as a Compose screen hosted in a fragment. onCreate builds a
 * component that injects the view-model factory, and this must happen before the view model is
 * first read inside the composition. The view model's two state flows feed the screen. Its
 * callbacks ask for more entries, go back, or log a navigation event and switch the main activity
 * to its shop tab.
 */
package se.ixvalor.coop.feature.pointshistoryandexpiration

import analytics.events.NavigationEvent2 as NavigationEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.core.BaseFragment
import app.core.CheckoutResult
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigateBack
import javax.inject.Inject
import app.pointshistory.PointsHistoryViewModel as PointsHistoryAndExpirationViewModel
import app.pointshistory2.PointsHistoryAndExpirationScreen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import app.theme.CoopTheme

class PointsHistoryAndExpirationFragment : BaseFragment() {
    /**
     * Set by bindFragment in onCreate. Because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var viewModelFactory: CheckoutResult

    /**
     * Lazily created through viewModelFactory on first access, which happens in setContent after
     * injection.
     */
    private val viewModel: PointsHistoryAndExpirationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PointsHistoryAndExpirationComponentFactory.newBuilder()
            .setAppComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
            .build()
            .bindFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive its view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState starts from each flow's current value and recomposes whenever
                // either flow emits.
                val uiState by viewModel.uiState.collectAsState()
                val expirationState by viewModel.expirationState.collectAsState()
                CoopTheme {
                    // In onShopClick the safe cast yields null under any host other than
                    // MainActivity. In that case the tab switch is skipped, but the event is still
                    // logged.
                    PointsHistoryAndExpirationScreen(
                        state = uiState,
                        expirationState = expirationState,
                        onShowMore = { viewModel.showMore() },
                        onBack = {
                            navigateBack()
                        },
                        onShopClick = {
                            firebaseTracker.logEvent(NavigationEvent.GoToHandla)
                            (activity as? MainActivity)?.selectBottomNavItem(R.id.menu_main_shop)
                        }
                    )
                }
            }
        }
    }
}
