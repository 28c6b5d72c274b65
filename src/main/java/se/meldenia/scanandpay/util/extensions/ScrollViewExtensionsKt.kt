/*
 * True when the first child plus the vertical padding is taller than the view's measured height.
 */
package se.meldenia.scanandpay.util.extensions

import android.widget.ScrollView

val ScrollView.isScrollable: Boolean
    get() {
        val scrollPadding = paddingTop + paddingBottom

        return measuredHeight - (getChildAt(0).height + scrollPadding) < 0
    }
