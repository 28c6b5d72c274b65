/*
 * Hosts the Compose settings screen in a fragment and wires view-model state and callbacks into
 * it. onCreate injects dependencies through DaggerSettingsComponent using the activity's app
 * component. This must happen before viewModel is first read, because the lazy viewModels delegate
 * asks for viewModelFactory on first access. onCreateView returns a ComposeView that renders
 * SettingsScreen. The consent-manager click goes through a connectivity check, and the back action
 * calls navigateUp.
 */
package se.ixvalor.coop.feature.profilenavigation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.core.BaseFragment
import app.core.BuildFlags
import app.core.CheckoutResult
import app.core.NetworkTypeDetector
import app.core.TrackingEvent
import app.ixradex.appComponent
import app.ixradex.navigateUp
import app.screen.Navigation
import theme.AppTheme
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory.makeNegativeSnackbarText
import settings.SettingsScreen
import settings.SettingsViewModel

class SettingsFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, since the delegate uses it as its factory;
     * an unset lateinit throws on access.
     */
    lateinit var viewModelFactory: CheckoutResult

    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.Settings2())

    /**
     * Refreshes the view model only when a connection is detected, and otherwise shows a negative
     * snackbar. It returns silently when the fragment is detached or has no view.
     */
    private fun openConsentManager() {
        val activity = activity ?: return

        if (NetworkTypeDetector(activity).isConnected()) {
            viewModel.refresh()
        } else {
            view?.run {
                makeNegativeSnackbarText(this, getString(R.string.error_hd_network), 0).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerSettingsComponent.builder()
            .setAppComponent(requireActivity().appComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, so it follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SettingsScreen(
                        showConsentManager = viewModel.isConsentShown,
                        onShowConsentManagerClicked = ::openConsentManager,
                        onBackPressed = { navigateUp() },
                        showElroLin = BuildFlags.isDebug,
                    )
                }
            }
        }
    }

    companion object
}
