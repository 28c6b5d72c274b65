package app.direction

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.NavDestination

/** Opens [destination] in [fragment]'s navigation graph. */
fun navigate(fragment: Fragment, destination: NavDestination) {
    fragment.findNavController().navigate(destination.getId(), destination.bundle())
}

/**
 * Pops [fragment]'s navigation back stack: without a [destination], the current screen; with one,
 * back to it ([inclusive] pops it too).
 */
fun popBackStackTo(fragment: Fragment, destination: NavDestination? = null, inclusive: Boolean = false): Boolean =
    if (destination == null) {
        fragment.findNavController().popBackStack()
    } else {
        fragment.findNavController().popBackStack(destination.getId(), inclusive)
    }
