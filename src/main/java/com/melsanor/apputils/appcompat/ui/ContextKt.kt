package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Get a tinted drawable, based on specified drawable resource and theme color.
 * The defaultTintMode is [PorterDuff.Mode.SRC_IN], can be override by passing in an alternative tintMode.
 */
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @AttrRes tintAttr: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)?.tintWithColor(getThemeColor(tintAttr), tintMode)

/**
 * Get a colour from a specified theme attribute
 */
fun Context.getThemeColor(@AttrRes attrId: Int): Int = resolveTypedValue(attrId).let {
    // A nonzero resourceId means the attribute points at a color resource, which may be theme
    // dependent; otherwise data holds the literal color.
    if (it.resourceId != 0) ContextCompat.getColor(this, it.resourceId) else it.data
}

/**
 * Resolve a typed value from a specified theme attribute
 */
private fun Context.resolveTypedValue(@AttrRes attrId: Int): TypedValue {
    val outValue = TypedValue()
    // Passing true resolves references, so a chain of attributes yields the final value.
    theme.resolveAttribute(attrId, outValue, true)

    return outValue
}
