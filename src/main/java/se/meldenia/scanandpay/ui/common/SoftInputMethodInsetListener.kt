package se.meldenia.scanandpay.ui.common

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Remembers the margin from the first call so that repeated insets are added to it rather than
 * accumulated.
 */
class SoftInputMethodInsetListener : View.OnApplyWindowInsetsListener {

    /** Bottom margin of the view before any inset was applied */
    private var baseMargin: Int? = null
    private var currentInset: Int? = null

    /**
     * Adjusts the view (with this listener attached) bottom margin for the visibility of the
     * software keyboard.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // currentInset is still null only on the first call, so this captures the margin before
        // any inset is added.
        if (currentInset == null) {
            baseMargin = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
        val inset = insets.systemWindowInsetBottom
        // Skips relayout when the inset is unchanged. A 16 px base with a 300 px keyboard gives
        // 316, and 16 again when the keyboard hides.
        if (currentInset != inset) {
            val margin = (baseMargin ?: 0) + inset
            with((v.layoutParams as ViewGroup.MarginLayoutParams)) {
                setMargins(leftMargin, topMargin, rightMargin, margin)
                v.layoutParams = this
            }
            currentInset = inset
        }
        // Insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
