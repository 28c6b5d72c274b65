package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx
import kotlin.math.roundToInt

/**
 * An item decoration that can be used to add dividers between sections. A divider will be drawn
 * below each view with one of the view types in [itemViewTypes].
 * The divider is the same as the ListView divider and is drawn at its intrinsic height.
 */
class SectionDividerDecoration(
    context: Context,
    private val itemViewTypes: List<Int>,
    marginLeftInDp: Int = 0,
    marginRightInDp: Int = 0
) : RecyclerView.ItemDecoration() {
    private val leftMargin: Int
    private val rightMargin: Int
    private val divider: Drawable

    init {
        leftMargin = context.resources.dpToPx(marginLeftInDp.toFloat()).toInt()
        rightMargin = context.resources.dpToPx(marginRightInDp.toFloat()).toInt()
        // The listDivider drawable is read from the theme. If the theme defines none, construction
        // fails in requireNotNull.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).apply {
            divider = requireNotNull(getDrawable(0))
        }.apply { recycle() }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin

        parent.adapter?.let { adapter ->
            val children = (0 until adapter.itemCount).mapNotNull { parent.getChildAt(it) }
            children.forEach { view ->
                val viewHolder = parent.getChildViewHolder(view)
                if (viewHolder?.itemViewType in itemViewTypes) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    // The divider follows the view's bottom margin and vertical translation, so it
                    // moves with the view during item animations.
                    val top =
                        view.bottom + params.bottomMargin + view.translationY.roundToInt()
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    // The divider fades together with the view. View alpha runs from 0 to 1, so
                    // for example 0.5 maps to 127.
                    divider.alpha = (255 * view.alpha).toInt()
                    divider.draw(c)
                }
            }
        }
    }
}
