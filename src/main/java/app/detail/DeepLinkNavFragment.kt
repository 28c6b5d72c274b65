/*
 * Fragment that hosts a child navigation container and, when its view is created, follows a deep
 * link URI taken from its arguments into that container. The link only arrives through
 * newInstance, and handleDeepLink removes it from the arguments before navigating. Back presses
 * are always consumed: RootOnTopChecker reports whether the root destination is on top, and the
 * press then goes either to MainActivity or to navigateUp.
 */
package app.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.ProfileHostBinding
import app.core.BackPressHandler
import app.core.RootOnTopChecker
import app.ixradex.navigateToUri
import app.ixradex.navigateUp
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity

/**
 * Hosts a child navigation container and opens an optional deep link URI in it.
 */
class DeepLinkNavFragment : Fragment(), BackPressHandler {
    /**
     * Set only between onCreateView and onDestroyView; getBinding throws if called outside that
     * span.
     */
    private var binding: ProfileHostBinding? = null
    private fun getBinding() = binding!!
    private val backHandler = RootOnTopChecker()

    companion object {
        fun newInstance(deepLinkUri: String?): DeepLinkNavFragment {
            return DeepLinkNavFragment().apply {
                // A null or empty link leaves arguments unset, so handleDeepLink finds no key and
                // does nothing.
                if (!deepLinkUri.isNullOrEmpty()) {
                    arguments = Bundle().apply {
                        putString("deep_link_uri", deepLinkUri)
                    }
                }
            }
        }
    }
    
    override fun onBackPressed(): Boolean {
        handleBackPress(findNavController(), childFragmentManager) { rootOnTop ->
            if (rootOnTop) {
                (activity as? MainActivity)?.handleBackPress()
            } else {
                navigateUp()
            }
        }
        // Returns true even when the activity is not a MainActivity and nothing handles the press.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileHostBinding.inflate(inflater)
        // Runs while the view is being created; the stored link is cleared once followed, so a
        // recreated view does not follow it again.
        handleDeepLink()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleDeepLink() {
        if (arguments?.containsKey("deep_link_uri") == true) {
            arguments?.getString("deep_link_uri")?.let { uriStr ->
                arguments?.remove("deep_link_uri")
                // The parsed link is opened inside the child container with id R.id.container.
                Uri.parse(uriStr)?.let { uri ->
                    navigateToUri(R.id.container, uri)
                }
            }
        }
    }

    fun handleBackPress(
        navController: NavController,
        fragmentManager: FragmentManager,
        rootIsOnTop: (Boolean) -> Unit
    ) {
        // The callback receives true when the root destination is on top of the given
        // NavController and child FragmentManager.
        backHandler.reportRootOnTop(navController, fragmentManager, rootIsOnTop)
    }
}
