package extensions

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Colours the activity's status bar with [statusBarColor]; with [transparent] the content is drawn
 * behind the status bar.
 */
fun Fragment.changeStatusBarColor(transparent: Boolean, @ColorRes statusBarColor: Int = android.R.color.transparent) {
    val window = activity?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, !transparent)
    window.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColor)
}
