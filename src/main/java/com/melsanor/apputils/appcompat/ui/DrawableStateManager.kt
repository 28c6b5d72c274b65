package com.melsanor.apputils.appcompat.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import common.util.drawIfVisible
import java.util.Collections

/**
 * Manages an arbitrary set of drawables that all need to share the more-or-less the same "state" as a [View]. The view
 * state (see [View.getDrawableState]) is mirrored as the state of these drawables. As the state changes these drawables
 * will also be refreshed in-place.
 */
class DrawableStateManager(
    private val stateProvider: () -> IntArray,
    private val callback: Drawable.Callback,
) : DrawableOwner {

    /**
     * @param parent The view whose state constitute the state of these drawables.
     */
    constructor(parent: View) : this({ parent.drawableState }, parent)

    /**
     * Keys are all drawables that can be drawn using [draw]. Value indicate whether to draw automatically.
     */
    private val _drawables = linkedMapOf<Drawable, Boolean>()

    /**
     * Applied to each newly added drawable so it matches the current visibility.
     */
    private var visible = true

    /**
     * Read-only view of all the drawables managed by this object.
     */
    override val drawables: Set<Drawable> = Collections.unmodifiableSet(_drawables.keys)

    override fun <T : Drawable?> removeDrawable(drawable: T): T {
        drawable?.let(_drawables::remove)
        // Only detaches drawables still bound to this callback, so one already handed to another
        // owner keeps its callback.
        if (drawable != null && drawable.callback == callback) {
            with(drawable) {
                setVisible(false, false)
                callback = null
            }
        }
        return drawable
    }

    /**
     * Draw into a canvas.
     */
    fun draw(canvas: Canvas) {
        // Drawables added with draw = false are managed for state and callbacks but must be drawn
        // by the caller.
        _drawables.forEach { (drawable, drawAutomatically) ->
            if (drawAutomatically) {
                drawable.drawIfVisible(canvas)
            }
        }
    }

    /**
     * Sets the hotspot location of all drawables.
     */
    fun setHotspot(x: Float, y: Float) {
        _drawables.keys.forEach { DrawableCompat.setHotspot(it, x, y) }
    }

    /**
     * Refresh all added drawables if they are "stateful", i.e. their state actually changes in response a change to
     * [stateProvider].
     */
    fun refreshState() {
        _drawables.keys.forEach {
            // The state is read again for each drawable; invalidation happens only when setState
            // reports an actual change.
            if (it.isStateful && it.setState(stateProvider())) {
                it.invalidateSelf()
            }
        }
    }

    /**
     * Whether any drawable is managed by this instance.
     */
    fun hasDrawables(): Boolean = _drawables.isNotEmpty()

    /**
     * Ends any running transition of the drawables.
     */
    fun jumpToCurrentState() {
        _drawables.keys.forEach { it.jumpToCurrentState() }
    }

    /**
     * Add a drawable to be managed by this instance.
     *
     * @param drawable The drawable to add.
     * @param draw If true the drawable will get drawn automatically when calling [draw].
     */
    fun <T : Drawable> addDrawable(drawable: T, draw: Boolean): T {
        with(drawable) {
            // The callback must be set before the state changes so that invalidateSelf reaches the
            // view.
            callback = this@DrawableStateManager.callback
            setVisible(visible, false)

            if (setState(stateProvider())) {
                invalidateSelf()
            }

            // Adding the same drawable again only updates its draw flag, and insertion order sets
            // the draw order.
            _drawables[this] = draw
        }
        return drawable
    }

    /**
     * Returns true only if visibility actually changed; otherwise drawables are left alone.
     */
    fun setAllVisible(visible: Boolean, restart: Boolean) =
        if (visible != this.visible) {
            this.visible = visible
            _drawables.keys.forEach { it.setVisible(visible, restart) }
            true
        } else false

    /**
     * Whether [who] is managed by this instance.
     */
    fun verifyDrawable(who: Drawable): Boolean = _drawables.containsKey(who)
}
