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
        N2(HORIZONTAL)
    }

    private fun getRecyclerCenter() = (recyclerView.right - recyclerView.left) / 2 + recyclerView.left

    private fun scaleChildrenByDistance() {
        val mid = x0() / 2.0f
        val scaleRate = 0.46f
        val childCount = W()
        for (i in 0 until childCount) {
            val child = V(i) ?: return
            val childMidX = (d0(child) + g0(child)) / 2f
            val scale = 1 - sqrt(abs(mid - childMidX) / x0()) * scaleRate
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun H1(dx: Int, recycler: RecyclerView.w_2?, state: RecyclerView.b0_2?): Int {
        // only scroll while laid out horizontally
        if (y2() == 0) {
            val scrolled = super.H1(dx, recycler, state)
            scaleChildrenByDistance()
            return scrolled
        }
        return 0
    }

    override fun Q0(view: RecyclerView?) {
        super.Q0(view)
        recyclerView = view!!
    }

    fun setListener(listener: OnItemCenteredListener?) {
        this.listener = listener
    }

    override fun h1(recycler: RecyclerView.w_2?, state: RecyclerView.b0_2) {
        super.h1(recycler, state)
        scaleChildrenByDistance()
    }

    override fun o1(state: Int) {
        super.o1(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerCenter = getRecyclerCenter()
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenter = d0(child) + (g0(child) - d0(child)) / 2
                val newDistance = abs(childCenter - recyclerCenter)
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.h0(child)
                }
            }
            listener?.onItemCentered(position)
        }
    }

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }
}
