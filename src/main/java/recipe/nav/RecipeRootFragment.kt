/*
 * Hosts the recipe navigation layout and takes over back presses for it. On back, RootOnTopChecker
 * checks the nav controller and child fragment manager to decide whether the root is on top. If it
 * is, the press goes to MainActivity's handleBackPress; otherwise canNavigateBack is called with
 * this fragment.
 */
package recipe.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.core.BaseFragment
import app.core.RootOnTopChecker
import app.ixradex.canNavigateBack
import app.binding.FragmentRecipesNavigationBinding
import se.ixvalor.coop.feature.main.MainActivity

class RecipeRootFragment : BaseFragment() {
    private val backDispatcher = RootOnTopChecker()

    override fun onBackPressed(): Boolean {
        val navController = findNavController()

        handleBackPress(navController, childFragmentManager) { rootIsOnTop ->
            if (rootIsOnTop) {
                (activity as? MainActivity)?.handleBackPress()
            } else {
                canNavigateBack(this)
            }
        }

        // Reports the press as consumed in every case, whichever branch the callback takes.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentRecipesNavigationBinding.inflate(inflater)
        return binding.root
    }

    fun handleBackPress(
        navController: NavController,
        fragmentManager: FragmentManager,
        rootIsOnTop: (Boolean) -> Unit
    ) {
        backDispatcher.reportRootOnTop(navController, fragmentManager, rootIsOnTop)
    }
}
