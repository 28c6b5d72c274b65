/*
 * Draws a divider below each checked Selectable row of a RecyclerView, inset by dp margins on both
 * sides. On each draw pass it collects the attached children and sums the bottom offsets that
 * every registered decoration reports for a row. It then places the theme's listDivider drawable
 * just beneath that space, following the row's translation and alpha.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx
import kotlin.math.roundToInt

class ItemDividerDecoration(
    context: Context,
    marginLeftInDp: Int,
    marginRightInDp: Int
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    /**
     * Reads the theme's listDivider drawable once, and the typed array is recycled right after.
     * requireNotNull throws during construction if the theme defines none.
     */
    private val divider = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        .run { requireNotNull(getDrawable(0)).also { recycle() } }
    private val marginLeft = context.resources.dpToPx(marginLeftInDp.toFloat()).toInt()
    private val marginRight = context.resources.dpToPx(marginRightInDp.toFloat()).toInt()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft + marginLeft
        val right = parent.width - parent.paddingRight - marginRight

        parent.adapter?.let { adapter ->
            val childViews = mutableListOf<View>().apply {
                (0 until adapter.itemCount).forEach { index ->
                    parent.getChildAt(index)?.let { childView ->
                        add(childView)
                    }
                }
            }
            val itemDecorations = mutableListOf<RecyclerView.ItemDecoration>().apply {
                (0 until parent.itemDecorationCount).forEach { index ->
                    add(parent.getItemDecorationAt(index))
                }
            }
            childViews.forEach { childView ->
                val viewHolder = parent.getChildViewHolder(childView) as? Selectable
                viewHolder?.takeIf { it.isChecked }?.let {
                    val params = childView.layoutParams as RecyclerView.LayoutParams
                    // Sums the bottom offsets of every decoration, this one included. The bounds
                    // are cleared first so one decoration's values don't carry into the next.
                    var decorationsBottom = itemDecorations.fold(0) { acc, itemDecoration ->
                        with(bounds) {
                            setEmpty()
                            itemDecoration.getItemOffsets(bounds, childView, parent, state)
                            acc + bottom
                        }
                    }
                    // For example, a bottom of 200, a margin of 0, offsets of 8 and a translationY
                    // of 0 give a top of 208.
                    val top = childView.bottom + params.bottomMargin + decorationsBottom + childView.translationY.roundToInt()
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    // A row alpha of 0.5 maps to 127, so the divider fades together with its row.
                    divider.alpha = (childView.alpha * 255).toInt()
                    divider.draw(c)
                }
            }
        }
    }
}
