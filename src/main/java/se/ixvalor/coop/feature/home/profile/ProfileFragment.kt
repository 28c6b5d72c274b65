/*
 * Hosts a Compose profile screen inside a fragment and wires its callbacks to navigation, an
 * external help page, a launcher for the my-money flow and logout. onCreate injects the fragment
 * through HomeComponent, which fills viewModelFactory before the viewModels delegate first reads
 * it inside the composition. The composition collects three view-model flows and picks one of two
 * screen variants from the feature flag. The my-money callback depends on the linked flag: it
 * navigates directly when that flag is true and otherwise runs the launcher.
 */
package se.ixvalor.coop.feature.home.profile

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
import app.core.CheckoutResult as ViewModelFactory
import app.ixradex.componentFor
import app.ixradex.navigate
import app.ixradex.navigateBack
import app.ixradex.openUrl
import app.home.Destination
import app.home.HomeComponent
import app.home.rememberMyMoneyLauncher
import javax.inject.Inject
import profile.ProfileScreen
import profile.ProfileScreenWithBonusModelFeature
import profile.ProfileViewModel
import theme.AppTheme

class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy delegate, so the factory lambda runs only on first access inside setContent; reading
     * viewModel before onCreate's injection would fail on the uninitialized lateinit factory.
     */
    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    /**
     * Nullable and replaced wholesale by setListener; passing null clears it.
     */
    private var listener: ParentListener? = null

    fun setListener(listener: ParentListener?) {
        this.listener = listener
    }

    /**
     * Overrides the base class's edge-to-edge setting with false for this screen.
     */
    override fun isEdgeToEdgeEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the home component from the activity's app component and injects this fragment;
        // this must happen before anything touches viewModel or viewModelFactory.
        HomeComponent.builder()
            .setAppComponent(componentFor(requireActivity()))
            .build()
            .visitProfile(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition, and so of every flow collector below, to the
            // destruction of the view tree's lifecycle rather than to detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Created within this composition so the same launcher is reused across
                // recompositions.
                val launchMyMoney = this@ProfileFragment.rememberMyMoneyLauncher()
                val uiState by viewModel.userProfileUiState.collectAsState()
                // Starts at false, so a my-money tap before the flow's first emission takes the
                // launcher path rather than direct navigation.
                val recentAuth by viewModel.bankIdLinked.collectAsState(initial = false)
                // Starts at false, so the plain ProfileScreen is drawn first and is swapped for
                // the bonus variant only after the flow emits true.
                val isFeatureActive by viewModel.featureFlagFlow.collectAsState(initial = false)
                AppTheme {
                    // Both variants share the same uiState and most callbacks; only the bonus
                    // variant receives the talme, brabe, point-history and purchase-history
                    // handlers.
                    if (isFeatureActive) {
                        ProfileScreenWithBonusModelFeature(
                            userProfileUiState = uiState,
                            onNavigateBack = { navigateBack() },
                            onTalmeVioClicked = { navigate(Destination.MemberTalmeVioDestination)},
                            onBrabeRioClicked = { navigate(Destination.BrabeRioDestination) },
                            onPointHistoryClicked = {navigate(Destination.PointsHistoryDestination)},
                            onPurchaseHistoryClicked = {},
                            onMyOrdersClicked = { navigate(Destination.OrderHistoryNavGraphDestination) },
                            onMyMoneyClicked = {
                                if (recentAuth) {
                                    navigate(Destination.MyMoneyNavGraphDestination)
                                } else {
                                    // Reached when recentAuth is false, for example on a tap
                                    // before the linked flag has emitted.
                                    launchMyMoney()
                                }
                            },
                            onMyDetailsClicked = { navigate(Destination.MyInfoDestination) },
                            onSettingsClicked = { navigate(Destination.SettingsDestination) },
                            onFaqClicked = { context.openUrl("https://customer-service.example/hc/sv") },
                            onSupportClicked = { navigate(Destination.CustomerServiceDestination) },
                            logout = viewModel::logout,
                            onMyCoopCardClicked = { navigate(Destination.MemberCardDestination) })
                    } else {
                        // Fallback variant while the feature flag is false; it exposes no point or
                        // purchase history entries.
                        ProfileScreen(
                            userProfileUiState = uiState,
                            onNavigateBack = { navigateBack() },
                            onMyCoopCardClicked = { navigate(Destination.MemberCardDestination) },
                            onMyMoneyClicked = {
                                if (recentAuth) {
                                    navigate(Destination.MyMoneyNavGraphDestination)
                                } else {
                                    launchMyMoney()
                                }
                            },
                            onMyOrdersClicked = { navigate(Destination.OrderHistoryNavGraphDestination) },
                            onMyDetailsClicked = { navigate(Destination.MyInfoDestination) },
                            onSettingsClicked = { navigate(Destination.SettingsDestination) },
                            onFaqClicked = { context.openUrl("https://customer-service.example/hc/sv") },
                            onSupportClicked = { navigate(Destination.CustomerServiceDestination) },
                            logout = viewModel::logout
                        )
                    }
                }
            }
        }
    }

    /** The navigation host that shows this screen (the profile navigation). */
    interface ParentListener {
        fun updateSelection(slotGuid: Int, enabled: Boolean)
        fun onSendFeedbackClicked()
        fun onDismissClicked()
        fun openRalveVio()
    }

    companion object {
        /**
         * Returns a fragment with no arguments; injection and view-model creation happen later, in
         * onCreate and onCreateView.
         */
        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
