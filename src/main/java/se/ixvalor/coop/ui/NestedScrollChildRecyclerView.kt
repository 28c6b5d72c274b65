package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list inside a vertical one.
 */
class NestedScrollChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /** A touch on a list that is still settling stops it where it is. */
        fun createTouchStopListener(): OnItemTouchListener = object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN && rv.scrollState == SCROLL_STATE_SETTLING) {
                    rv.stopScroll()
                }
                return false
            }
        }
    }
}
