package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx

/** Adds edge spacing and equal spacing between two views. */
internal class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
    private val itemViewTypes: List<Int>,
    spacingBetweenItemsInDp: Int,
    spacingEdgeInDp: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Pixel offsets are truncated toward zero, and between-item gaps are split in half, so an odd
     * spacing loses one pixel per gap.
     */
    private val spacing: Int = context.resources.dpToPx(spacingBetweenItemsInDp.toFloat()).toInt()
    private val edgeSpacing: Int = context.resources.dpToPx(spacingEdgeInDp.toFloat()).toInt()

    init {
        // A zero span count would make the column modulo below divide by zero.
        check(spanCount > 0)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        if (holder.itemViewType !in itemViewTypes) {
            // Not a viewtype we care about
            return
        }
        // getChildAdapterPosition is used to find this view's adapter position for the walk back through the section.
        val position = parent.getChildAdapterPosition(view)
        var leftNeighbour = position
        // Walks back from the item to the first position of an unbroken run of matching view
        // types. Column 0 is counted from that run start, not from the adapter start.
        for (i in position - 1 downTo 0) {
            when (parent.adapter?.getItemViewType(i)) {
                in itemViewTypes -> {
                    // We have had only relevant item types, so far. We don't know for sure
                    // if it's the same view type so keep looking
                    leftNeighbour = i
                }
                else -> {
                    // break as soon as we get an irrelevant viewtype
                    break
                }
            }
        }
        // Example: with spanCount 3, if the run starts at position 4 and this item is position 9,
        // then positionWithinSection is 5 and the column is 2, so it is the last column.
        val positionWithinSection = (position - leftNeighbour)
        val column = positionWithinSection % spanCount
        val isLast = column == spanCount - 1
        // Outer columns get the full edge spacing and inner sides get half the gap. With spacing 8
        // that makes 4 + 4 between neighbours.
        outRect.left = if (column == 0) edgeSpacing else spacing / 2
        outRect.right = if (isLast) edgeSpacing else spacing / 2
    }
}
