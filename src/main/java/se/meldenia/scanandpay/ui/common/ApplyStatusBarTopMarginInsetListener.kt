/*
 * Pushes a view down by the top system-window inset, added once to its existing top margin when
 * insets are first dispatched.
 */
package se.meldenia.scanandpay.ui.common

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class ApplyStatusBarTopMarginInsetListener : View.OnApplyWindowInsetsListener {
    private var applied = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Later dispatches skip this step, because otherwise each one would add the inset again.
        if (!applied) {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin + insets.systemWindowInsetTop,
                params.rightMargin,
                params.bottomMargin
            )
            v.layoutParams = params
            applied = true
        }

        return insets
    }
}
