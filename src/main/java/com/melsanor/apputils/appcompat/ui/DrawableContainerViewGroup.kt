/*
 * ViewGroup counterpart of DrawableContainerView, with the same forwarding to a
 * DrawableStateManager but without addDrawableAutoDraw or updateDrawables, and left abstract
 * because ViewGroup's onLayout still needs a subclass.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A [ViewGroup] that forwards hotspot, drawable state, jump, visibility and draw calls to a
 * [DrawableStateManager].
 */
abstract class DrawableContainerViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), DrawableOwner {

    protected val drawableContainerHelper: DrawableStateManager =
        DrawableStateManager(this)

    override val drawables: Set<Drawable>
        get() = drawableContainerHelper.drawables

    open val hasDrawables get() = drawableContainerHelper.hasDrawables()

    override fun <T : Drawable?> removeDrawable(drawable: T): T {
        return drawableContainerHelper.removeDrawable(drawable)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableContainerHelper.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        drawableContainerHelper.refreshState()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableContainerHelper.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ViewGroup skips onDraw by default, so hosted drawables are painted only when a subclass
        // calls setWillNotDraw(false) or a background is set.
        drawableContainerHelper.draw(canvas)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The aggregated flag already accounts for ancestors and attachment, so hosted drawables
        // are hidden whenever the group itself can't be seen.
        drawableContainerHelper.setAllVisible(isVisible, restart = false)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // True for either the group's own drawables or hosted ones, so invalidation from a hosted
        // drawable repaints this group.
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who)
    }
}
