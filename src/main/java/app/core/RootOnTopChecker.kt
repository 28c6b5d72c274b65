package app.core

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

/**
 * Reports whether the last back stack entry is the start destination of the root graph.
 *
 * Given a fragment manager it searches for a NavHostFragment and looks through its child
 * fragments for a [BackPressHandler]. If a handler handles the back press and is currently
 * visible, nothing is reported. Otherwise the callback is invoked with true when the last
 * back stack entry is the root graph's start destination, and false when it is not.
 */
class RootOnTopChecker {
    /**
     * Nothing is reported when a visible child of the NavHostFragment consumes the back press, so
     * callers must not rely on the callback always firing.
     */
    fun reportRootOnTop(
            navController: NavController,
            fragmentManager: FragmentManager,
            rootIsOnTop: (Boolean) -> Unit
    ) {
        val primaryNavFragment = fragmentManager.fragments.firstOrNull {
            it is NavHostFragment
        }

        if (primaryNavFragment != null) {
            // Check children of NavHost for BackPressConsumers that are visible.
            val handlers = primaryNavFragment.childFragmentManager?.fragments
            handlers?.forEach {
                val consumer = it as? BackPressHandler
                // onBackPressed runs before the visibility check, so a hidden handler can still
                // consume the press as a side effect; the loop then moves on to the next child.
                if (consumer != null && consumer.onBackPressed()) {
                    val isVisible = it.isVisible
                    if (isVisible) {
                        return
                    }
                }
            }
        }

        // An empty back queue reports nothing; otherwise the first entry is taken as the root
        // graph and its start destination is compared with the last entry's destination id.
        navController.currentBackStack.value.let { stack ->
            if (stack.isNotEmpty()) {
                val graph = stack.first().destination as? NavGraph
                val last = stack.last()
                // If the first entry is not a NavGraph, graph is null and the comparison yields
                // false.
                val lastDestinationIdIsTheRootGraph = graph?.startDestinationId == last.destination.id
                rootIsOnTop(lastDestinationIdIsTheRootGraph)
            }
        }
    }
}
