/*
 * Adds an enabled, fragment-scoped back callback that does nothing, swallowing back presses while
 * the fragment is active.
 */
package se.meldenia.scanandpay.util

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * On back pressed disabler
 *
 */
fun Fragment.ignoreOnBackPressed() {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Ignored
        }
    })
}
