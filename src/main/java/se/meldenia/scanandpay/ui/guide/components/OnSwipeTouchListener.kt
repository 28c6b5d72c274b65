/*
 * Turns a view's touch events into left or right swipe callbacks. onTouch passes every event to a
 * GestureDetector. Its fling handler decides whether the gesture was a horizontal swipe and then
 * calls onSwipeLeft or onSwipeRight, which subclasses override.
 */
package se.meldenia.scanandpay.ui.guide.components

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that turns horizontal flings into onSwipeLeft/onSwipeRight calls.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes onTouch claim the down event, so the view keeps sending the rest of
        // the gesture; without it no fling would arrive.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no start event the gesture can't be measured, so it is ignored.
            val start = e1 ?: return false
            val diffX = e2.x - start.x
            val diffY = e2.y - start.y
            // Example: a fling from x 50 to 200 while y shifts 30, at 400 px/s, passes all three
            // checks and calls onSwipeRight; a 60 px move fails the distance check.
            if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
                return true
            }
            return false
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    private companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
