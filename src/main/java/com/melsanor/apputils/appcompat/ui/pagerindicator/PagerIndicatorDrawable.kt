/*
 * Adds color and scale to a drawable. Each setter calls its subclass hook only when the value
 * actually changes, so reapplying the same values triggers no redraw.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.graphics.drawable.Drawable

abstract class PagerIndicatorDrawable : Drawable() {

    var color: Int = 0
        set(value) {
            if (value != field) {
                field = value
                onColorChanged()
            }
        }

    protected abstract fun onColorChanged()

    var scale: Float = 0f
        set(value) {
            if (value != field) {
                field = value
                onScaleChanged()
            }
        }

    protected abstract fun onScaleChanged()
}
