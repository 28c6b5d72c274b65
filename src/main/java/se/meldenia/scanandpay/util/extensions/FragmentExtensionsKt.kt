package se.meldenia.scanandpay.util.extensions

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Navigates only when this fragment's destination is still the current one (or, when given, the
 * destination [currentDestinationId]) and knows the action, so a second tap or a late callback
 * does not navigate twice or crash. [popUpToID] pops the back stack up to that destination
 * (kept) before navigating.
 */
fun Fragment.navigateSafe(directions: NavDirections, currentDestinationId: Int? = null, popUpToID: Int? = null) {
    val navController = findNavController()
    val current = navController.currentDestination ?: return
    if (currentDestinationId != null && current.id != currentDestinationId) return
    if (current.getAction(directions.actionId) == null && navController.graph.getAction(directions.actionId) == null) return
    val navOptions = popUpToID?.let { NavOptions.Builder().setPopUpTo(it, false).build() }
    navController.navigate(directions, navOptions)
}

fun Fragment.navigateSafe(resId: Int, args: Bundle? = null) {
    val navController = findNavController()
    val current = navController.currentDestination ?: return
    if (current.getAction(resId) == null && navController.graph.getAction(resId) == null &&
        navController.graph.findNode(resId) == null
    ) return
    navController.navigate(resId, args)
}

/** The bottom sheet behavior of this dialog's sheet, once the dialog is shown. */
val BottomSheetDialogFragment.behavior: BottomSheetBehavior<FrameLayout>?
    get() = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        ?.let { BottomSheetBehavior.from(it) }
