package app.core

import androidx.fragment.app.Fragment

/**
 * The base of the app's fragments: each says what it reports to analytics when shown
 * ([screenTracking]), whether it handles a back press itself ([onBackPressed]) and whether it
 * draws behind the system bars ([isEdgeToEdgeEnabled]).
 */
abstract class BaseFragment : Fragment() {

    open val screenTracking: TrackingEvent? = null

    /** True when the fragment consumed the back press. */
    open fun onBackPressed(): Boolean = false

    open fun isEdgeToEdgeEnabled(): Boolean = true
}
