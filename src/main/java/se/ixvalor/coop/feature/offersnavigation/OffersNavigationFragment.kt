/*
 * Hosts the offers navigation graph from its layout and decides where a back press goes. A
 * RootOnTopChecker looks at the graph's NavController and the child fragment manager and reports
 * whether the root is on top. If it is, MainActivity takes the press; otherwise the fragment
 * navigates back inside the graph.
 */
package se.ixvalor.coop.feature.offersnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.FragmentOffersNavigationBinding
import app.core.BaseFragment
import app.core.RootOnTopChecker
import app.ixradex.canNavigateBack
import se.ixvalor.coop.feature.main.MainActivity

/**
 * The root of the stores-and-offers tab: hosts the offers navigation graph and hands the back
 * press to the main screen when the graph's start is on top.
 */
class OffersNavigationFragment : BaseFragment() {
    private val backDispatcher = RootOnTopChecker()

    override fun onBackPressed(): Boolean {
        handleBackPress(findNavController(), childFragmentManager) { rootIsOnTop ->
            if (rootIsOnTop) {
                (activity as? MainActivity)?.handleBackPress()
            } else {
                canNavigateBack(this)
            }
        }
        // The press is always reported as handled, even when the activity is not a MainActivity
        // and nothing happens.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentOffersNavigationBinding.inflate(inflater).root
    }

    private fun handleBackPress(
        navController: NavController,
        fragmentManager: FragmentManager,
        rootIsOnTop: (Boolean) -> Unit
    ) {
        backDispatcher.reportRootOnTop(navController, fragmentManager, rootIsOnTop)
    }
}
