/*
 * A ViewPager that also turns pages on single taps: a tap on the right half moves forward and one
 * on the left half moves back, while swipes still reach the pager.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class ClickableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
                // Taps exactly at x 0 or at the horizontal centre turn no page.
                if (event.x != 0f) {
                    // Tapping the right half moves forward, the left half moves back.
                    if (event.x > viewWidth / 2) {
                        turnPage(1)
                    } else if (event.x < viewWidth / 2) {
                        turnPage(-1)
                    }
                }
            }

            return true
        }

        fun turnPage(delta: Int) {
            currentItem += delta
        }
    }

    private var viewWidth: Int = 0

    init {
        val clickScroller: GestureDetector = GestureDetector(context, TapListener())
        // Returning false leaves every event to the pager's own handling; the listener only
        // watches events and records the current width for the tap test.
        setOnTouchListener(fun(view: View, event: MotionEvent): Boolean {
            viewWidth = view.width
            clickScroller.onTouchEvent(event)
            return false
        })

    }
}
