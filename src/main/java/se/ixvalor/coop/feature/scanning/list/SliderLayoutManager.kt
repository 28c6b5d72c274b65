/*
 * A horizontal LinearLayoutManager that shrinks each child the farther its centre lies from the
 * middle of the list. It rescales after every layout pass and every scroll step. When scrolling
 * settles, it reports to a listener the layout position of the child whose centre is nearest the
 * RecyclerView's centre. The RecyclerView reference is captured in onAttachedToWindow, so
 * getRecyclerCenter and onScrollStateChanged depend on that having happened first.
 */
package se.ixvalor.coop.feature.scanning.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

internal class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var listener: OnItemCenteredListener? = null
    private lateinit var recyclerView: RecyclerView

    init {
        // horizontal orientation
        orientation = HORIZONTAL
    }

    private fun getRecyclerCenter() = (recyclerView.right - recyclerView.left) / 2 + recyclerView.left

    private fun scaleChildrenByDistance() {
        val mid = width / 2.0f
        val scaleRate = 0.46f
        val childCount = this.childCount
        for (i in 0 until childCount) {
            // A null child stops the whole loop, so any later children keep their old scale.
            val child = getChildAt(i) ?: return
            val childMidX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Scale falls with the square root of the offset as a fraction of the width. A child
            // centred in the middle keeps 1.0. One a quarter of the width away gets 1 - sqrt(0.25)
            // * 0.46 = 0.77.
            val scale = 1 - sqrt(abs(mid - childMidX) / width) * scaleRate
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // only scroll while laid out horizontally
        if (orientation == 0) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildrenByDistance()
            return scrolled
        }
        return 0
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
    }

    fun setListener(listener: OnItemCenteredListener?) {
        this.listener = listener
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleChildrenByDistance()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerCenter = getRecyclerCenter()
            // Starting at the full width means a child whose centre is at least that far away is
            // never chosen. With no such child, for example an empty list, position stays -1 and
            // -1 is still passed to the listener.
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenter = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val newDistance = abs(childCenter - recyclerCenter)
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            listener?.onItemCentered(position)
        }
    }

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }
}
