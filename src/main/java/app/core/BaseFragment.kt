package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import app.screen.FirebaseTracker
import se.ixvalor.coop.CoopApplication

/**
 * The base of the app's fragments: each says what it reports to analytics when shown
 * ([screenTracking]), whether it handles a back press itself ([onBackPressed]) and whether it
 * draws behind the system bars ([isEdgeToEdgeEnabled]).
 */
abstract class BaseFragment : Fragment() {

    lateinit var firebaseTracker: FirebaseTracker

    open val screenTracking: TrackingEvent? = null

    /** True when the fragment consumed the back press. */
    open fun onBackPressed(): Boolean = false

    open fun isEdgeToEdgeEnabled(): Boolean = true

    open fun isDarkStatusBar(): Boolean = false

    /** The screen name this fragment reports, handed on as the referrer of what it opens. */
    fun referrer(): String? = (screenTracking as? TrackingEvent.ScreenTracking)?.screen?.screenName

    override fun onAttach(context: Context) {
        CoopApplication.fromContext(context).injectBaseFragment(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        when (val tracking = screenTracking) {
            is TrackingEvent.ScreenTracking -> firebaseTracker.logScreen(requireActivity(), tracking.screen)
            TrackingEvent.Cleared -> firebaseTracker.clearCurrentScreen(requireActivity())
            TrackingEvent.None, null -> Unit
        }
    }
}
