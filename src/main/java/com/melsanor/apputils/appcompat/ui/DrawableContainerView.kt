/*
 * Plain view that hosts extra drawables held by a DrawableStateManager and keeps them in step with
 * the view's own drawable lifecycle. Each override runs the View behaviour first and then the
 * matching manager call, so hotspot, state, jump, visibility and drawing reach the hosted
 * drawables after the view's own.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * A [View] that forwards hotspot, drawable state, jump, visibility and draw calls to a
 * [DrawableStateManager].
 */
open class DrawableContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), DrawableOwner {

    protected val drawableContainerHelper: DrawableStateManager = DrawableStateManager(this)

    override val drawables: Set<Drawable>
        get() = drawableContainerHelper.drawables

    open val hasDrawables get() = drawableContainerHelper.hasDrawables()

    override fun <T : Drawable?> removeDrawable(drawable: T): T {
        return drawableContainerHelper.removeDrawable(drawable)
    }

    open fun <T : Drawable> addDrawableAutoDraw(drawable: T, drawAutomatically: Boolean): T {
        return drawableContainerHelper.addDrawable(drawable, drawAutomatically)
    }

    open fun updateDrawables() {
        removeAllDrawables()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableContainerHelper.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Lets hosted drawables follow pressed, focused and similar states once the View has
        // updated its own.
        drawableContainerHelper.refreshState()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableContainerHelper.jumpToCurrentState()
    }

    /**
     * Hosted drawables are drawn after View.onDraw, on top of anything it paints.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawableContainerHelper.draw(canvas)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // restart = false: animated drawables carry on from where they were rather than starting over.
        drawableContainerHelper.setAllVisible(isVisible, restart = false)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // View.invalidateDrawable repaints only for drawables this returns true for, so without
        // the manager's check hosted animated drawables would not redraw.
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who)
    }
}
