/*
 * Drives a view at the bottom of a CoordinatorLayout: it expands to full width once the scrollable
 * content above it, a RecyclerView or NestedScrollView dependency, comes within expandThreshold of
 * it, and collapses into a margined floating shape otherwise. layoutDependsOn registers one shared
 * scroll listener on each such dependency, so scrolling and layout both lead into
 * onDependentViewChanged. That method measures the content bottom on screen and flips expanded.
 * The change is animated with a single ChangeBounds, and setExpanded is reapplied when the
 * animation ends; a collapse is also applied at once. Margins start from dp defaults set once by
 * initDimensions, and XML attributes can override them.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.threading.MainThreadExecutor
import common.util.dpToPxRounded
import common.util.requestLayoutSafely
import se.ixvalor.coop.R

open class FloatingSnackButtonBehavior<V>() : CoordinatorLayout.Behavior<V>() where V : View, V : Expandable {

    init {
        // Fails early when RecyclerView is missing from the classpath
        try {
            @Suppress("UNUSED_EXPRESSION")
            RecyclerView.NO_POSITION
        } catch (notFound: ClassNotFoundException) {
            throw ClassNotFoundException("RecyclerView must be on the runtime classpath to use this behavior")
        }
    }

    private val scrollListener = ScrollListener()
    /**
     * The view this behavior manages, captured in layoutDependsOn. It stays null until the first
     * dependency check, and the scroll listener is only registered after it is set.
     */
    private var child: V? = null

    /**
     * Guards initDimensions so the dp defaults are applied once and never overwrite values already
     * read from XML.
     */
    private var initialized: Boolean = false

    private var collapsedMarginBottom: Int = 0
    private var collapsedMarginStart: Int = 0
    private var collapsedMarginEnd: Int = 0
    /**
     * Largest gap in pixels between the content bottom and the collapsed button's top at which the
     * button still expands.
     */
    private var expandThreshold: Int = 0

    /**
     * Built lazily on first use. Excluding scrolling containers keeps them out of the bounds
     * animation while the button resizes.
     */
    private val transition: Transition by lazy(LazyThreadSafetyMode.NONE) {
        ChangeBounds()
            .setDuration(100L)
            .excludeTarget(RecyclerView::class.java, true)
            .excludeTarget(ListView::class.java, true)
            .excludeTarget(NestedScrollView::class.java, true)
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    // Applies the final state after the bounds finish animating, so an expanding
                    // child switches its content only once it has full width.
                    child?.setExpanded(expanded)
                }
            })
    }

    /**
     * Reused buffer for getLocationOnScreen, shared by screenBottom and onDependentViewChanged;
     * read it before the next call overwrites it.
     */
    private val location = IntArray(2)
    /**
     * Starts expanded, so a newly bound child is set expanded until the first measurement decides
     * otherwise.
     */
    private var expanded = true

    /**
     * Kept so initDimensions can apply margins to params that were attached before the dimensions
     * were known.
     */
    private var attachedParams: CoordinatorLayout.LayoutParams? = null

    /**
     * Used when the behavior is declared in XML; the dp defaults are set first so each attribute
     * can fall back to them.
     */
    constructor(context: Context, attrs: AttributeSet) : this() {
        this.initDimensions(context)
        context.obtainStyledAttributes(attrs, R.styleable.FloatingSnackButtonBehavior, 0, 0).apply {
            setCollapsedMarginBottom(getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_behavior_collapsedMarginBottom, collapsedMarginBottom))
            setCollapsedMarginStart(getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_behavior_collapsedMarginStart, collapsedMarginStart))
            setCollapsedMarginEnd(getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_behavior_collapsedMarginEnd, collapsedMarginStart))
            expandThreshold = getDimensionPixelOffset(R.styleable.FloatingSnackButtonBehavior_behavior_expandThreshold, expandThreshold)
            // Duration is in milliseconds, with the transition's 100 ms as the default; reading
            // transition here creates the lazy ChangeBounds.
            transition.setDuration(getInt(R.styleable.FloatingSnackButtonBehavior_behavior_expandDuration, transition.duration.toInt()).toLong())
            recycle()
        }
    }

    private fun initDimensions(context: Context) {
        if (initialized) {
            return
        }
        with(context.resources) {
            setCollapsedMarginBottom(dpToPxRounded(16f))
            setCollapsedMarginStart(dpToPxRounded(16f))
            setCollapsedMarginEnd(dpToPxRounded(16f))
            expandThreshold = dpToPxRounded(16f)
        }
        initialized = true
        // Params attached earlier were skipped by onAttachedToLayoutParams because the dimensions
        // were still unset, so they are applied now.
        attachedParams?.let { updateLayoutParams(it) }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        initDimensions(parent.context)
        // Binds the behavior to the first child it sees, or to a replacement child, and pushes the
        // current state to it.
        if (this.child != child) {
            this.child = child
            child.setExpanded(expanded)
        }
        return when (dependency) {
            is RecyclerView -> {
                // Removing the listener first keeps repeated layoutDependsOn calls from
                // registering it twice.
                dependency.removeOnScrollListener(scrollListener)
                dependency.addOnScrollListener(scrollListener)
                true
            }
            is NestedScrollView -> {
                // NestedScrollView holds a single listener, so this replaces any listener set
                // elsewhere.
                dependency.setOnScrollChangeListener(scrollListener)
                true
            }
            else -> false
        }
    }

    override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(params)
        attachedParams = params
        if (initialized) {
            updateLayoutParams(params)
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Layout param changes are deferred until the child's layout pass has finished, and the
        // whole check is rerun on the main thread.
        if (child.isInLayout) {
            MainThreadExecutor.post {
                onDependentViewChanged(parent, child, dependency)
            }
            return false
        }
        parent.getLocationOnScreen(location)
        // screenBottom fills location again, so parentTop is derived from the bottom and the
        // height.
        val parentBottom = parent.screenBottom
        val parentTop = parentBottom - parent.height

        // Screen position of the bottom of the scrollable content,
        // or the top of the parent when there is no content
        val contentTop = when (dependency) {
            is RecyclerView -> {
                // Loop all children and find the one that extends the lowest
                var bottomChild: View? = null
                for (i in 0 until dependency.childCount) {
                    val child = dependency.getChildAt(i)
                    // Compares layout bottoms of the RecyclerView's attached item views, so the
                    // lowest attached item marks where the content ends. With no items, contentTop
                    // is parentTop.
                    if (bottomChild == null || child.bottom > bottomChild.bottom) {
                        bottomChild = child
                    }
                }
                bottomChild?.screenBottom ?: parentTop
            }
            is NestedScrollView -> {
                if (dependency.childCount == 0) {
                    parentTop
                } else {
                    dependency.getChildAt(0).let { topNestedChild ->
                        var bottomChild: View = topNestedChild
                        // Looks one level inside the scroll view's first child; if that child is
                        // not a group, or is an empty group, the child itself is used.
                        if (topNestedChild is ViewGroup && topNestedChild.childCount != 0) {
                            bottomChild = topNestedChild.getChildAt(0)
                            for (i in 1 until topNestedChild.childCount) {
                                val child = topNestedChild.getChildAt(i)
                                if (child.bottom > bottomChild.bottom) {
                                    bottomChild = child
                                }
                            }
                        }
                        bottomChild.screenBottom
                    }
                }
            }
            else -> parentTop
        }

        // Example: a parent bottom at 2000, a child 150 tall, a margin of 48 and content ending at
        // 1760 give 2000-150-48-1760 = 42. With a threshold of 48 that is <= 48, so the button
        // expands. Content ending at 1700 gives 102 and the button collapses.
        val visibleSpace = parentBottom - child.height - collapsedMarginBottom - contentTop

        val newExpanded = visibleSpace <= expandThreshold
        if (expanded != newExpanded) {
            expanded = newExpanded
            // beginDelayedTransition must run before the params change so that ChangeBounds
            // captures the starting bounds.
            TransitionManager.beginDelayedTransition(parent, transition)
            val params = child.layoutParams as CoordinatorLayout.LayoutParams
            // A collapse updates the content at once, while an expand waits for onTransitionEnd.
            if (!expanded) {
                child.setExpanded(false)
            }
            updateLayoutParams(params)
        }

        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        when (dependency) {
            is RecyclerView -> {
                dependency.removeOnScrollListener(scrollListener)
            }
            is NestedScrollView -> {
                // The cast selects the NestedScrollView overload of setOnScrollChangeListener
                // rather than the View one.
                dependency.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            }
        }
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        attachedParams = null
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Re-evaluates expansion on every layout of the child; returning false lets
        // CoordinatorLayout lay the child out normally.
        parent.getDependencies(child).forEach {
            onDependentViewChanged(parent, child, it)
        }
        return false
    }

    /**
     * Bottom edge in screen coordinates: the top from getLocationOnScreen plus the height. It
     * overwrites location.
     */
    private val View.screenBottom
        get() = apply {
            getLocationOnScreen(location)
        }.let {
            location[1] + it.height
        }

    private fun updateLayoutParams(params: CoordinatorLayout.LayoutParams) {
        // Both states stay full width and bottom-aligned; only the margins differ, so a collapsed
        // button is inset by the three collapsed margins.
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT

        if (expanded) {
            params.marginStart = 0
            params.marginEnd = 0
            params.bottomMargin = 0
        } else {
            params.marginStart = collapsedMarginStart
            params.marginEnd = collapsedMarginEnd
            params.bottomMargin = collapsedMarginBottom
        }

        // Resolves the start and end margins into left and right for the current layout direction.
        params.resolveLayoutDirection(params.layoutDirection)

        child?.requestLayoutSafely()
    }

    /**
     * The new value reaches the params only on the next updateLayoutParams; requestLayout alone
     * does not copy it.
     */
    fun setCollapsedMarginBottom(value: Int) {
        collapsedMarginBottom = value
        child?.requestLayoutSafely()
    }

    private fun setCollapsedMarginStart(value: Int) {
        collapsedMarginStart = value
        child?.requestLayoutSafely()
    }

    fun setCollapsedMarginEnd(value: Int) {
        collapsedMarginEnd = value
        child?.requestLayoutSafely()
    }

    fun getChild(): V? {
        return child
    }

    fun isExpanded() = expanded

    /**
     * Both scroll callbacks rerun the expansion check with the scrolled view as the dependency.
     * The cast requires that view's direct parent to be the CoordinatorLayout.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener(), NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(nestedScrollView: NestedScrollView,
                                    scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // The scroll offsets are not used.

            this@FloatingSnackButtonBehavior.onDependentViewChanged(
                nestedScrollView.parent as CoordinatorLayout, child!!, nestedScrollView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this@FloatingSnackButtonBehavior.onDependentViewChanged(
                recyclerView.parent as CoordinatorLayout, child!!, recyclerView)
        }
    }
}
