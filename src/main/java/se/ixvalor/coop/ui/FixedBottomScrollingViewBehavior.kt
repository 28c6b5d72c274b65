/*
 * Keeps the scrolling child's bottom padding equal to the app bar's remaining scroll range, so the
 * child's content stays reachable above the bottom edge. The padding is checked whenever the app
 * bar moves and before each measure. After a move, or when nested scrolling starts, a runnable
 * requests layout on every animation frame until both tops stop changing. The shared animating
 * flag allows only one such frame loop at a time.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import viewutils.getPaddingBottomCompat
import common.util.setPaddingBottom
/**
 * AppBarLayout.ScrollingViewBehavior that keeps the bottom padding in sync with the
 * AppBarLayout offset.
 */
class FixedBottomScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
    /**
     * Taken from the first dependency seen; the cast throws if that view is not an AppBarLayout.
     * Until then it is null, so the measure and nested-scroll hooks skip their work.
     */
    private var anchorView: AppBarLayout? = null
    /**
     * Set when a settle loop is posted and cleared by SettleRunnable when the loop ends.
     */
    private var animating: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (anchorView == null) {
            anchorView = dependency as AppBarLayout
        }

        val applied = super.onDependentViewChanged(parent, child, dependency)

        val expected = computeOffsetRange(anchorView!!)
        val current = getPaddingBottomCompat(child)

        // Keep the child's bottom padding equal to the app bar's remaining scroll range.
        if (expected != current) {
            child.setPaddingBottom(expected)
            child.requestLayout()
        }

        // Called even when nothing changed, but it returns at once while a loop is already
        // running.
        startSettleAnimation(child, dependency)

        // Reports a change if super moved the child or if the padding was just rewritten.
        return applied || (expected != current)
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ): Boolean {
        // Applying the padding before super measures lets the measure use the current value, and
        // no extra layout request is needed.
        anchorView?.let { anchor ->
            val expected = computeOffsetRange(anchor)
            val current = getPaddingBottomCompat(child)
            if (expected != current) {
                child.setPaddingBottom(expected)
            }
        }
        return super.onMeasureChild(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed,
        )
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        anchorView?.let { startSettleAnimation(child, it) }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    /**
     * Example: totalScrollRange 200 with top 0 (fully expanded) gives 200, top -80 gives 120, and
     * top -200 (collapsed) gives 0.
     */
    private fun computeOffsetRange(dependency: AppBarLayout): Int {
        return dependency.totalScrollRange + dependency.top
    }

    private fun startSettleAnimation(child: View, dependency: View) {
        if (animating) return

        // lastAnchorTop takes the child's top and lastChildTop the dependency's top. run() reads
        // them the same way, so the comparisons match.
        val lastAnchorTop = child.top
        val lastChildTop = dependency.top
        animating = true

        child.postOnAnimation(SettleRunnable(lastAnchorTop, lastChildTop, child, dependency, this))
    }

    private class SettleRunnable(
        lastAnchorTop: Int,
        lastChildTop: Int,
        private val child: View,
        private val dependency: View,
        private val behavior: FixedBottomScrollingViewBehavior,
    ) : Runnable {
        /**
         * The loop ends once stableFrames exceeds this value, which is on the sixth frame in a row
         * with no movement. Each frame, including that last one, requests a layout.
         */
        private val maxStableFrames = 5
        private var stableFrames = 0
        private var lastAnchorTop = lastAnchorTop
        private var lastChildTop = lastChildTop

        override fun run() {
            val anchorTop = child.top
            val childTop = dependency.top
            var changed = false
            // Any movement in either top resets the stable count, so the loop keeps running for as
            // long as the app bar is animating.
            if (anchorTop != lastAnchorTop) {
                lastAnchorTop = anchorTop
                stableFrames = 0
                changed = true
            }
            if (childTop != lastChildTop) {
                lastChildTop = childTop
                stableFrames = 0
                changed = true
            }

            if (!changed) stableFrames++

            if (stableFrames > maxStableFrames) {
                child.requestLayout()
                behavior.animating = false
            } else {
                child.requestLayout()
                child.postOnAnimation(this)
            }
        }
    }
}
