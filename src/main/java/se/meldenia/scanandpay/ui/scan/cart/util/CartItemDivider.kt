/*
 * Draws a divider drawable under each visible RecyclerView row, on top of the rows, as an item
 * decoration. The drawable and a 16dp left inset are resolved once at construction and reused on
 * every draw.
 */
package se.meldenia.scanandpay.ui.scan.cart.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.module.R

class CartItemDivider(context: Context, resources: Resources) : RecyclerView.ItemDecoration() {

    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.snp_line_divider)
    private val dp = 16f
    /**
     * 16dp converted to pixels with the display density, e.g. 32px at density 2.0. It is used as
     * the left edge only when the list clips to its padding.
     */
    val px: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = px.toInt()
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // Needs an adapter set, or the !! throws. The index runs over adapter items, and
        // getChildAt returns null past the attached children, so those indices are skipped.
        for (i in 0 until parent.adapter!!.itemCount) {
            val child = parent.getChildAt(i) ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (drawable?.intrinsicHeight ?: 0)

            drawable?.setBounds(left, top, right, bottom)
            drawable?.draw(c)
        }
    }
}
