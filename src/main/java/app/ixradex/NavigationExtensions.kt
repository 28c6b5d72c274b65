package app.ixradex

import android.net.Uri
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.core.NavDestination
import app.core.NavTarget

/** Opens [destination] in this fragment's navigation graph. */
fun Fragment.navigate(destination: NavDestination) {
    findNavController().navigate(destination.getId(), destination.bundle())
}

/** Opens [target] in this fragment's navigation graph. */
fun Fragment.navigate(target: NavTarget) {
    findNavController().navigate(target.id, target.arguments())
}

/** Opens [destination] in this fragment's navigation graph. */
fun Fragment.navigateTo(destination: NavDestination) = navigate(destination)

/** Goes one step up in this fragment's navigation graph; false when already at its start. */
fun Fragment.navigateUp(): Boolean = findNavController().navigateUp()

/** Pops the current destination off this fragment's back stack. */
fun Fragment.navigateBack(): Boolean = findNavController().popBackStack()

/** Pops the current destination of [fragment]'s navigation graph; false when nothing was popped. */
fun canNavigateBack(fragment: Fragment): Boolean = fragment.findNavController().popBackStack()

/**
 * Follows [uri] in the navigation graph hosted in the child container [containerId], when the
 * graph has a destination for it; the start destination stays below it.
 */
fun Fragment.navigateToDeepLink(@IdRes containerId: Int, uri: Uri) {
    val host = childFragmentManager.findFragmentById(containerId) as? NavHostFragment
    val navController = host?.navController ?: findNavController()
    if (navController.graph.hasDeepLink(uri)) {
        navController.navigate(uri, NavOptions.Builder().setLaunchSingleTop(true).build())
    }
}

/** Follows [uri] in the navigation graph hosted in the child container [containerId]. */
fun Fragment.navigateToUri(@IdRes containerId: Int, uri: Uri) = navigateToDeepLink(containerId, uri)
