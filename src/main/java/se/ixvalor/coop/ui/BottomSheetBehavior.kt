/*
 * Drives a CoordinatorLayout child as a sheet that rests at one of three vertical offsets:
 * expanded, peek or collapsed. These offsets are derived at layout time from a backdrop view and a
 * content view that the subclass identifies. Direct touches arrive through onInterceptTouchEvent
 * and then onTouchEvent, and nested scrolls from an inner scrolling view arrive through the
 * nested-scroll callbacks. Both paths move the sheet with offsetSheet, which also fades the
 * backdrop and notifies callbacks. When a gesture ends, either a fling or the nearest rest offset
 * picks targetState, and settleRunnable animates the OverScroller frame by frame until
 * settleToState records the resting state. The sheet field is only set once onMeasureChild has
 * run, so each entry point that uses it checks it first.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import common.util.dpToPx
import common.util.dpToPxMinOne
import logging.Logger
import se.ixvalor.coop.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Subclasses supply which dependencies are the backdrop and the content view, and the three
 * insets; the rest offsets are recomputed from these on every layout.
 */
abstract class BottomSheetBehavior(context: Context) : CoordinatorLayout.Behavior<View>() {
    
    /**
     * DRAGGING and SETTLING are transient states; getTopOffsetForState has no offset for them and
     * throws if given one.
     */
    enum class State{EXPANDED, PEEK, COLLAPSED, DRAGGING, SETTLING}
    
    /**
     * Every method has an empty default, so a listener overrides only what it needs; callbacks are
     * held in a set, so adding the same instance twice has no effect.
     */
    interface BottomSheetCallback {
        fun onStateChanged(newState: State) {}
        fun onLayoutChanged(top: Int) {}
        fun onSlide(offset: Int, offsetRatio: Float) {}
    }
    
    private val minFlingVelocity: Int
    private val touchSlop: Int
    private val minPeekDistance: Int
    private val flingVelocityThreshold: Int

    protected lateinit var sheet: View
    private var nestedScrollTarget: View? = null
    private var velocityTracker: VelocityTracker? = null

    private var initialTouchY: Float = 0f
    private var initialTouchTop: Int = 0

    /**
     * Sum of dy over the current nested scroll, reset in onStartNestedScroll; both nested fling
     * handlers require its magnitude to reach minPeekDistance.
     */
    private var nestedScrollDistance: Int = 0
    /**
     * Decided on the first pre-scroll of a nested scroll and kept until the next
     * onStartNestedScroll.
     */
    private var isNestedDragging: Boolean = false

    /**
     * Only the dependency whose id is R.id.backdrop, captured in layoutDependsOn; it is used
     * solely for the fade in offsetSheet, independently of isBackdropDependency.
     */
    private var backdropView: View? = null
    private var peekOffset: Int
    private var expandedOffset: Int = 0
    private var collapsedOffset: Int = 0
    private var currentState: State = State.PEEK
    /**
     * While settling, this reports where the sheet is heading rather than SETTLING, so callers see
     * the destination state.
     */
    val state: State
        get() {
            return if (currentState == State.SETTLING) {
                targetState
            } else currentState
        }

    private var targetState: State = State.PEEK
    /**
     * The value -1 marks that no layout has placed the sheet yet; afterwards it follows sheet.top,
     * so a relayout keeps the sheet where it was dragged.
     */
    private var currentOffset: Int = -1

    private val scroller: OverScroller = OverScroller(context)
    private val callbacks: MutableSet<BottomSheetCallback> = mutableSetOf()
    /**
     * Set when a fling animation starts so that onStopNestedScroll does not begin a competing
     * settle; cleared in settleToState.
     */
    private var isFlinging: Boolean = false

    init {
        val configuration = ViewConfiguration.get(context)
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        touchSlop = configuration.scaledTouchSlop
        // Minimum accumulated nested scroll distance (72dp, at least one pixel) before a nested
        // fling may move the sheet.
        minPeekDistance = context.resources.dpToPxMinOne(72f)
        // In pixels per second, as passed to the nested fling callbacks, and not scaled by display
        // density.
        flingVelocityThreshold = 3_000
        peekOffset = 0
    }

    protected abstract fun isBackdropDependency(dependency: View): Boolean
    protected abstract fun isSheetDependency(dependency: View): Boolean

    protected abstract fun getCollapsedInset(parent: CoordinatorLayout): Int
    protected abstract fun getPeekInset(parent: CoordinatorLayout): Int
    protected abstract fun getExpandedInset(): Int

    /**
     * CoordinatorLayout calls this for each sibling; registering both dependencies makes them
     * available through getDependencies during measure and layout.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if(dependency.id == R.id.backdrop) {
            backdropView = dependency
        }
        return isBackdropDependency(dependency) || isSheetDependency(dependency)
    }

    /**
     * Example: a peek inset of 40 and a content view measured at 200 give 240. Throws a
     * NullPointerException if no sheet dependency is registered.
     */
    fun getCombinedHeight(parent: CoordinatorLayout, bottomSheet: View): Int {
        val inset = getPeekInset(parent)
        val sheetHeight = parent.getDependencies(bottomSheet).firstOrNull { isSheetDependency(it) }!!.measuredHeight

        return inset + sheetHeight
    }

    /**
     * The sheet gets whatever parent height is left after the backdrop and the content view.
     * Example: parent 2000, heightUsed 0, backdrop 300 and content 200 give exactly 1500. Both
     * dependencies must already be registered or the !! throws; returning true stops
     * CoordinatorLayout from measuring the child itself.
     */
    override fun onMeasureChild(parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int): Boolean {
        sheet = child
        val dependencies = parent.getDependencies(child)
        val backdrop = dependencies.firstOrNull { isBackdropDependency(it) }!!
        val contentView = dependencies.firstOrNull { isSheetDependency(it) }!!

        val heightToUse = View.MeasureSpec.getSize(parentHeightMeasureSpec) -
                heightUsed -
                backdrop.measuredHeight -
                contentView.measuredHeight
        val heightSpec = View.MeasureSpec.makeMeasureSpec(heightToUse, View.MeasureSpec.EXACTLY)
        child.measure(parentWidthMeasureSpec, heightSpec)
        return true
    }

    /**
     * Recomputes the three rest offsets from the dependencies' current positions, then places the
     * sheet at currentOffset; returning true replaces CoordinatorLayout's own layout of the child.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val dependencies = parent.getDependencies(child)
        val backdrop = dependencies.firstOrNull { isBackdropDependency(it) }!!
        val contentView = dependencies.firstOrNull { isSheetDependency(it) }!!

        // Offsets are sheet top positions, so a smaller value is higher on screen; every coerceIn
        // between expandedOffset and collapsedOffset throws if the expanded offset ends up larger.
        peekOffset = contentView.top - getPeekInset(parent)
        expandedOffset = backdrop.bottom - getExpandedInset()
        collapsedOffset = contentView.top - getCollapsedInset(parent)

        // Only the first layout places the sheet from currentState, and this must come after the
        // offsets above because getTopOffsetForState reads them.
        if(currentOffset == -1) {
            currentOffset = getTopOffsetForState(currentState)
        }

        val expandedInset = parent.context.resources.dpToPx(1f).toInt()
        // The laid-out height is measuredHeight plus getExpandedInset() plus 1dp, truncated to
        // whole pixels.
        child.layout(0, currentOffset, parent.width, currentOffset + child.measuredHeight + getExpandedInset() + expandedInset)
        onSheetLaidOut()
        dispatchSlide()
        return true
    }

    protected fun setCurrentOffset(offset: Int) {
        currentOffset = offset
    }

    protected open fun onSheetLaidOut() {}

    protected fun getExpandedOffset(): Int {
        return expandedOffset
    }

    protected fun getCurrentOffset(): Int {
        return currentOffset
    }

    /**
     * Accepts only vertical, touch-driven nested scrolls; starting one stops any settle animation
     * and resets the per-gesture distance and the drag decision.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        val started = axes and View.SCROLL_AXIS_VERTICAL != 0 &&
                type == ViewCompat.TYPE_TOUCH

        if(started) {
            cancelSettling()
            nestedScrollTarget = target
            nestedScrollDistance = 0
            isNestedDragging = false
        }

        return started
    }

    /**
     * Does nothing: the sheet moves only in onNestedPreScroll, so any scroll the target leaves
     * unconsumed never moves it.
     */
    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    /**
     * Handles content flung towards its top (negative velocityY) once the target cannot scroll
     * that way. With enough accumulated distance and speed, the negated velocity counts as
     * downward, so the sheet settles to PEEK from above the peek offset and to COLLAPSED
     * otherwise. Returning false lets the target still process the fling.
     */
    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        if(velocityY < 0 && !target.canScrollVertically(velocityY.toInt())) {
            val crossedThreshold = abs(nestedScrollDistance) >= minPeekDistance && abs(velocityY) > flingVelocityThreshold

            if(crossedThreshold) {
                isFlinging = true

                targetState = resolveFlingState(-velocityY)
                updateState(State.SETTLING)
                val targetOffset = getTopOffsetForState(targetState)

                scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset)
                settleRunnable.run()
            }
        }

        return false
    }

    /**
     * Runs before the target flings. An upward fling (positive velocityY) while not expanded is
     * consumed and sends the sheet to EXPANDED. Otherwise, an upward fling past both thresholds
     * with currentOffset not 0 resolves as upward motion: PEEK from below peekOffset, EXPANDED
     * otherwise, and the fling is still left to the target.
     */
    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        if(currentState != State.EXPANDED && velocityY > 0) {
            isFlinging = true
            updateState(State.SETTLING)
            targetState = State.EXPANDED
            val targetOffset = getTopOffsetForState(targetState)
            scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset)
            settleRunnable.run()
            return true
        } else if(velocityY > 0 && currentOffset != 0) {
            val crossedThreshold = abs(nestedScrollDistance) >= minPeekDistance && abs(velocityY) > flingVelocityThreshold

            if(crossedThreshold) {
                isFlinging = true

                targetState = resolveFlingState(-velocityY)
                updateState(State.SETTLING)
                val targetOffset = getTopOffsetForState(targetState)

                scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset)
                settleRunnable.run()
            }
        }

        return false
    }

    /**
     * Accumulates dy for the fling thresholds. Once dragging, it moves the sheet by dy and reports
     * all of it consumed, so the target does not scroll at the same time.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        nestedScrollDistance += dy
        consumed[0] = 0

        if(!isNestedDragging) {
            // Reduces to this: drag unless the sheet is EXPANDED and the target can still scroll
            // in either direction, which lets an expanded sheet's content scroll first.
            isNestedDragging = !(currentState == State.EXPANDED && (currentState != State.EXPANDED || target.canScrollVertically(1) || target.canScrollVertically(-1)))

            if(isNestedDragging) {
                startDragging()
            }
        }

        if(isNestedDragging) {
            val newTop = child.top - dy
            // Example: top 500 and dy 30 with a range of 100 to 900 give newTop 470 and an offset
            // of -30. At the limits, the clamp shrinks the move but the full dy is still reported
            // as consumed.
            offsetSheet(-(child.top - newTop.coerceIn(expandedOffset, collapsedOffset)))
            consumed[1] = dy
        } else {
            consumed[1] = 0
        }
    }

    /**
     * If a fling animation has already taken over, its own settle ends the gesture; otherwise the
     * sheet snaps to the nearest rest offset.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        if(!isFlinging){
            settleToState()
        }
    }

    /**
     * Receives the gesture when the down lands on or below the sheet top, or after
     * onInterceptTouchEvent claims it.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        velocityTracker?.addMovement(ev)
        var result = false

        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelSettling()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)

                initialTouchY = ev.y
                initialTouchTop = child.top
                // Returning false here, for a touch above the sheet, leaves the rest of the
                // gesture to other views.
                result = ev.y >= child.top

                if(result) {
                    startDragging()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a start top of 500 and a finger 120 lower gives newTop 620; this is
                // clamped to the range and applied as a difference from the current top.
                val delta = (ev.y - initialTouchY).roundToInt()
                val newTop = initialTouchTop + delta
                val offset = newTop.coerceIn(
                        expandedOffset,
                        collapsedOffset) - child.top

                offsetSheet(offset)
                result = true
            }
            MotionEvent.ACTION_UP -> {
                result = true
                velocityTracker?.let {  vt ->
                    vt.computeCurrentVelocity(1000)
                    val velocity = vt.yVelocity
                    // Below the system minimum fling velocity, the release snaps to the nearest
                    // rest offset instead.
                    if(abs(velocity) >= minFlingVelocity) {
                        isFlinging = true
                        targetState = resolveFlingState(velocity)
                        updateState(State.SETTLING)
                        val offset = getTopOffsetForState(targetState)

                        scroller.startScroll(0, currentOffset, 0, offset - currentOffset)
                        settleRunnable.run()
                    } else {
                        settleToState()
                    }
                    vt.recycle()
                    velocityTracker = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                settleToState()
            }
        }

        return result
    }

    /**
     * Steals a move from the sheet's children only when it is on the sheet, beyond the touch slop,
     * and not over the nested scroll target or a vertically scrollable view found under the
     * finger.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        velocityTracker?.addMovement(ev)
        var result = false

        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)

                initialTouchY = ev.y
                initialTouchTop = child.top
            }
            MotionEvent.ACTION_MOVE -> {
                val startDrag = (ev.y >= child.top) &&
                        abs(ev.y - initialTouchY) >= touchSlop


                // Coordinates are in the parent's space; findTouchedViewInsideChild subtracts each
                // group's left and top as it descends.
                val touchedView = findTouchedViewInsideChild(ev.x.roundToInt(), ev.y.roundToInt(), child)
                val isTouchingNestedTarget = touchedView == nestedScrollTarget ||
                        touchedView.canScrollVertically(1) ||
                        touchedView.canScrollVertically(-1)

                result = startDrag &&
                        !isTouchingNestedTarget

                if(result) {
                    cancelSettling()
                    startDragging()
                    // Resetting the start point keeps the sheet from jumping by the slop distance
                    // on the first move that onTouchEvent handles.
                    initialTouchY = ev.y
                }
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        return result
    }

    /**
     * Every sheet movement goes through here, which keeps currentOffset equal to sheet.top and
     * updates the backdrop and the slide callbacks. Before the first measure there is no sheet, so
     * the state is set to PEEK instead.
     */
    private fun offsetSheet(offset: Int) {
        if(!::sheet.isInitialized) {
            updateState(State.PEEK)
            return
        }

        sheet.offsetTopAndBottom(offset)

        currentOffset = sheet.top

        // Fade the backdrop in as the sheet moves from the peek offset towards the expanded offset.
        backdropView?.let {
            // Example: expanded 100, peek 600 and current 350 give 1 - 250/500 = 0.5, so alpha
            // 0.2; alpha is 0.4 at the expanded offset and 0 at the peek offset.
            val totalHeight = peekOffset - expandedOffset
            val currentHeight = currentOffset - expandedOffset
            val percentage = 1f - (currentHeight.toFloat() / totalHeight.toFloat())

            it.alpha = percentage * 0.4f
        }

        onSheetLaidOut()
        dispatchSlide()
    }

    /**
     * The hardware layer stays on through the drag and any animation, and settleToState removes it
     * once the sheet rests at its target.
     */
    private fun startDragging() {
        if(!::sheet.isInitialized) {
            updateState(State.PEEK)
            return
        }

        sheet.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        updateState(State.DRAGGING)
    }

    /**
     * Callbacks are notified on every call, even when the state is unchanged.
     */
    private fun updateState(value: State) {
        currentState = value

        for(item in callbacks) {
            item.onStateChanged(value)
        }
    }

    /**
     * One animation frame: it advances the scroller and moves the sheet to the clamped position.
     * It then either reposts itself for the next frame or, once finished or at the target offset,
     * hands over to settleToState.
     */
    private val settleRunnable = object : Runnable {
        override fun run() {
            if(!this@BottomSheetBehavior::sheet.isInitialized) {
                updateState(State.PEEK)
                scroller.forceFinished(true)
                return
            }

            val finished = !scroller.computeScrollOffset()
            // Clamping keeps any overshoot from moving the sheet outside the expanded-to-collapsed
            // range.
            currentOffset = scroller.currY.coerceIn(expandedOffset, collapsedOffset)

            val deltaOffset = currentOffset - sheet.top
            offsetSheet(deltaOffset)

            // Stopping as soon as the target offset is reached avoids waiting out the rest of the
            // scroller's duration.
            if (finished || currentOffset == getTopOffsetForState(targetState)) {
                if (!finished) {
                    scroller.forceFinished(true)
                }
                settleToState()
            } else {
                sheet.postOnAnimation(this)
            }
        }
    }

    /**
     * Picks the nearest rest offset. If the sheet is not there, it animates towards it, and
     * settleRunnable calls back here when done. If the sheet is already there, the layer is
     * dropped and the resting state is published, which is how an animation reaches its final
     * state.
     */
    private fun settleToState() {
        if (!::sheet.isInitialized) return

        isFlinging = false
        targetState = resolveNearestState()
        updateState(State.SETTLING)

        val targetOffset = getTopOffsetForState(targetState)
        if (targetOffset != sheet.top) {
            scroller.startScroll(0, sheet.top, 0, targetOffset - sheet.top)
            settleRunnable.run()
        } else {
            sheet.setLayerType(View.LAYER_TYPE_NONE, null)
            updateState(targetState)
        }
    }

    /**
     * Ignored while the user drags. Before the first measure, only the state is recorded and the
     * first layout then places the sheet at that state's offset. Otherwise the sheet animates,
     * unless it is already at the offset or already settling to the same state. Passing DRAGGING
     * or SETTLING throws.
     */
    fun setState(state: State) {
        if(currentState == State.DRAGGING) {
            Logger.log.warn("Can't move to state, user is dragging")
            return
        }

        val offset = getTopOffsetForState(state)

        if(!::sheet.isInitialized) {
            updateState(state)
        } else if(sheet.top != offset && (currentState != State.SETTLING || targetState != state)) {
            Logger.log.debug("Moving to state %s", state)
            cancelSettling()
            targetState = state
            updateState(State.SETTLING)
            scroller.startScroll(0, sheet.top, 0, offset - sheet.top)
            settleRunnable.run()
        }
    }

    /**
     * Stops the scroller and drops any frame already posted, so an earlier animation cannot keep
     * moving the sheet.
     */
    private fun cancelSettling() {
        scroller.forceFinished(true)

        if(::sheet.isInitialized) {
            sheet.removeCallbacks(settleRunnable)
        }
    }

    fun addCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    // Walks down to the innermost view under the touch point, remembering the closest vertically scrollable view.
    private fun findTouchedViewInsideChild(x: Int, y: Int, child: View, scrollableView: View = child): View {
        // A leaf is returned itself if it scrolls vertically; otherwise the nearest scrollable
        // ancestor seen so far is returned, or the sheet when there is none.
        val viewGroup = child as? ViewGroup ?: run {
            return if(child.canScrollVertically(-1) || child.canScrollVertically(1)) {
                child
            } else {
                scrollableView
            }
        }

        // If no child contains the point, the group itself is returned, even when it does not
        // scroll.
        var touchedView = child
        val newX = x - viewGroup.left
        val newY = y - viewGroup.top
        for(i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            // Children are tested in index order and the first one containing the point wins; the
            // bounds are inclusive on all sides.
            if(newX >= childView.left && newX <= childView.right && newY >= childView.top && newY <= childView.bottom) {
                val newScrollableView = if(viewGroup.canScrollVertically(-1) || viewGroup.canScrollVertically(1)) viewGroup else scrollableView
                touchedView = findTouchedViewInsideChild(newX, newY, childView, newScrollableView)
                break
            }
        }

        return  touchedView
    }

    /**
     * Example: top 400 with peek 600, collapsed 900 and expanded 100 gives distances 200, 500 and
     * 300, so PEEK. On ties the when order prefers PEEK, then COLLAPSED, then EXPANDED; the else
     * branch is unreachable because the minimum is always one of the three.
     */
    private fun resolveNearestState(): State {
        val peek = abs(sheet.top - peekOffset)
        val collapsed = abs(sheet.top - collapsedOffset)
        val expanded = abs(sheet.top - expandedOffset)
        val closestValue = min(peek, min(collapsed, expanded))

        return when(closestValue) {
            peek -> State.PEEK
            collapsed -> State.COLLAPSED
            expanded -> State.EXPANDED
            else -> throw IllegalStateException()
        }
    }

    /**
     * Positive velocity means downward motion, and a fling moves at most one step towards the peek
     * offset. Downwards from above peek stops at PEEK; upwards from below peek stops at PEEK. Zero
     * velocity falls back to the nearest state.
     */
    private fun resolveFlingState(yVelocity: Float): State {
        if(yVelocity > 0) {
            // Towards the bottom of the screen.
            return if(currentOffset < peekOffset) {
                State.PEEK
            } else {
                State.COLLAPSED
            }
        } else if(yVelocity < 0) {
            // Towards the top of the screen.
            return if(currentOffset > peekOffset) {
                State.PEEK
            } else {
                State.EXPANDED
            }
        }

        return resolveNearestState()
    }

    private fun getTopOffsetForState(state: State): Int {
        return when(state) {
            State.EXPANDED -> expandedOffset
            State.PEEK -> peekOffset
            State.COLLAPSED -> collapsedOffset
            else -> throw IllegalArgumentException("Can't get top offset for state $state")
        }
    }

    /**
     * Example: peek 600, collapsed 900 and top 750 give onSlide(150, 0.5); anywhere above the peek
     * offset reports 0 and 0. onLayoutChanged receives the raw top.
     */
    private fun dispatchSlide() {
        callbacks.forEach { callback ->
            val top = (sheet.top - peekOffset).coerceAtLeast(0)
            val offsetRatio = (top.toFloat() / (collapsedOffset - peekOffset).toFloat()).coerceIn(
                    0f,
                    1f)
            callback.onSlide(top, offsetRatio)
            callback.onLayoutChanged(sheet.top)
        }
    }
}
