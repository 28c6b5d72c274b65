/*
 * Sets a view background's fill color only when the background is a GradientDrawable; otherwise it
 * does nothing.
 */
package app.core

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.setGradientColor(color: Int) {
    val background: Drawable? = this.background
    if (background is GradientDrawable) {
        background.setColor(color)
    }
}
