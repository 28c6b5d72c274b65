/*
 * Hosts the home navigation area and forwards its back presses. newInstance can store a deep link
 * in the fragment arguments, and that link is followed the first time the view is created. Back
 * presses go to a RootOnTopChecker, which reports whether the root screen is on top. That answer
 * decides whether the activity or the home navigation handles the press. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.HomeHostBinding
import app.core.BaseFragment
import app.core.RootOnTopChecker
import app.ixradex.navigateBack
import app.ixradex.navigateToDeepLink
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity

class HomeContainerFragment : BaseFragment() {
    private var binding: HomeHostBinding? = null
    private val backHandler = RootOnTopChecker()

    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private fun getBinding(): HomeHostBinding = binding!!

    companion object {
        fun newInstance(deepLinkUri: String?): HomeContainerFragment {
            return HomeContainerFragment().apply {
                // A null or empty link leaves arguments unset, so handleDeepLink finds nothing to
                // follow.
                if (!deepLinkUri.isNullOrEmpty()) {
                    arguments = Bundle().apply {
                        putString("deep_link_uri", deepLinkUri)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeHostBinding.inflate(inflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the stored link is cleared once followed, so a recreated
        // view does not follow it again.
        handleDeepLink()
    }

    private fun handleDeepLink() {
        if (arguments != null && arguments?.containsKey("deep_link_uri") == true) {
            val deepLinkUri = arguments?.getString("deep_link_uri")?.let(Uri::parse)
            // The key is removed even when its value is null, so a stored null link is dropped
            // without navigating.
            arguments?.remove("deep_link_uri")
            if (deepLinkUri != null) {
                navigateToDeepLink(R.id.home_container, deepLinkUri)
            }
        }
    }

    /**
     * Always returns true, so the caller never applies its default back behaviour. At the root, a
     * host activity that is not MainActivity gets no back handling at all.
     */
    override fun onBackPressed(): Boolean {
        val homeNavController = findNavController()

        setupBackHandling(homeNavController, childFragmentManager) { rootIsOnTop ->
            if (rootIsOnTop) {
                (activity as? MainActivity)?.handleBackPress()
            } else {
                navigateBack()
            }
        }
        // We handle the backstack manually
        return true
    }

    override fun isEdgeToEdgeEnabled(): Boolean = false

    /**
     * Public so that other code can ask the same RootOnTopChecker instance whether the root is on
     * top.
     */
    fun setupBackHandling(
        navController: NavController,
        fragmentManager: FragmentManager,
        rootIsOnTop: (Boolean) -> Unit
    ) {
        backHandler.reportRootOnTop(navController, fragmentManager, rootIsOnTop)
    }
}
