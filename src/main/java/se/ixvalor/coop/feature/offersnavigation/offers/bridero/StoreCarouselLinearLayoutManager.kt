/*
 * Lays carousel children out in a horizontal row. After each layout pass and each horizontal
 * scroll, it sets every attached child's scaleY from its distance to the center of the layout.
 */
package se.ixvalor.coop.feature.offersnavigation.offers.bridero

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class StoreCarouselLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance scroll applies the scaling right after layout without moving the items.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

        val mid = width / 2.0f
        val minScale = 0.97f

        // Children shrink vertically by up to 3% the farther they are from the horizontal center.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                // For width 1000, mid is 500: a child centered at 500 keeps 1.0, one at 750 gets
                // 0.985, and one at 1200 is capped at distance 500 and gets 0.97.
                val scale = 1.0f + (minScale - 1.0f) * min(mid, abs(mid - childMid)) / mid
                child.scaleY = scale
            }
        }

        return scrolled
    }
}
