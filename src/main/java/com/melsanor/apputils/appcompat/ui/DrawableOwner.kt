package com.melsanor.apputils.appcompat.ui

import android.graphics.drawable.Drawable

/**
 * Declares an arbitrary set of drawables that is managed by the implementing class.
 */
interface DrawableOwner {

    /**
     * Returns an immutable view of managed drawables.
     */
    val drawables: Set<Drawable>

    /**
     * Removes a drawable from this owner.
     */
    fun <T : Drawable?> removeDrawable(drawable: T): T

    /**
     * Removes all drawables from this owner.
     */
    fun removeAllDrawables() {
        // Copying to a list first avoids changing the set while it is being iterated, since
        // drawables may be a live view.
        drawables.toList().forEach(::removeDrawable)
    }
}
