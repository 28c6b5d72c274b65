/*
 * Wraps the Material bottom sheet behavior so that user drags and nested scrolling can be switched
 * off while the sheet stays where it is. Each overridden touch and nested-scroll callback checks
 * the locked flag first and delegates to the base behavior only when the flag is false. When
 * locked, the boolean hooks return false, so the event is not intercepted, handled or accepted,
 * and the void hooks do nothing. setLocked can be called at any time and takes effect from the
 * next event.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {
    /**
     * While true, the sheet ignores drags and nested scrolls from its content. It starts false, so
     * a new sheet behaves like a plain bottom sheet.
     */
    private var locked: Boolean = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!this.locked) super.onInterceptTouchEvent(parent, child, event) else false
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return if (!this.locked) super.onNestedPreFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            velocityY
        ) else false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When locked, consumed is left untouched, so the scrolling child keeps the whole dy for
        // its own scrolling.
        if (!this.locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false when locked declines the nested scroll, so the sheet takes no part in
        // that gesture.
        return if (!this.locked) super.onStartNestedScroll(
            coordinatorLayout,
            child,
            directTargetChild,
            target,
            axes, type
        ) else false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (!this.locked) super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!this.locked) super.onTouchEvent(parent, child, event) else false
    }

    /**
     * The flag is only read when the next event arrives; it does not change the sheet's current
     * state.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
