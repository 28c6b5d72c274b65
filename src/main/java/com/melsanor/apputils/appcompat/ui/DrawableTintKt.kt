package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Sets the hotspot bounds of this drawable through [DrawableCompat].
 */
fun Drawable.setInsets(insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int) {
    DrawableCompat.setHotspotBounds(this, insetLeft, insetTop, insetRight, insetBottom)
}

/**
 * Tint a [Drawable] with a color int, the defaultTintMode is [PorterDuff.Mode.SRC_IN],
 * can be override by passing in an alternative tintMode.
 */
fun Drawable.tintWithColor(@ColorInt colorInt: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable =
    applyTint(colorInt, null, tintMode)

/**
 * Tint a [Drawable] with a tint [ColorStateList], the defaultTintMode is [PorterDuff.Mode.SRC_IN],
 * can be override by passing in an alternative tintMode.
 */
fun Drawable.tintWithStateList(tintColorList: ColorStateList?, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable =
    applyTint(null, tintColorList, tintMode)

/**
 * mutate() keeps the tint from spreading to other drawables that share the same constant state.
 */
private fun Drawable.applyTint(colorInt: Int?, tintColorList: ColorStateList?, tintMode: PorterDuff.Mode): Drawable =
    mutate().let { mutatedDrawable ->
        DrawableCompat.wrap(mutatedDrawable).apply {
            // A color int takes precedence; without it the state list is applied, and a null list
            // clears the tint.
            colorInt?.let { DrawableCompat.setTint(this, it) } ?: DrawableCompat.setTintList(this, tintColorList)
            DrawableCompat.setTintMode(this, tintMode)
        }
    }
