/*
 * A ChipGroup that, on every draw, hides each visible chip after the first maxChips.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.ChipGroup

class CustomChipGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {
    var maxChips = 3

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var visibleChipCount = 0

        children.forEach { view ->
            if (view.visibility == View.VISIBLE) {
                visibleChipCount++
            }

            // The count already includes the current chip. With maxChips 3, the fourth visible
            // chip raises the count to 4 and is set to GONE. Chips that are already gone are not
            // counted, so they stay hidden.
            if (visibleChipCount > maxChips) {
                view.visibility = View.GONE
            }
        }
    }
}
