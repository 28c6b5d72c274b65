/*
 * Replaces one compound drawable of a TextView while keeping the other three, and tints all four.
 * The start and end setters read compoundDrawablesRelative in the order start, top, end, bottom,
 * and the left setter reads compoundDrawables. Each helper writes the drawables back through an
 * intrinsic-bounds setter, which sizes every drawable to its own intrinsic dimensions. The Res
 * variants treat 0 as no resource and clear that slot.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat.getDrawable

fun TextView.setIntrinsicCompoundDrawablesRelative(
    @Nullable start: Drawable?, @Nullable top: Drawable?,
    @Nullable end: Drawable?, @Nullable bottom: Drawable?
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

private fun TextView.getCompoundDrawablesRelativeArray() =
    compoundDrawablesRelative

/**
 * Index 2 is the end slot of the relative array; indices 0, 1 and 3 keep the current start, top
 * and bottom.
 */
fun TextView.setCompoundDrawableEnd(@Nullable value: Drawable?) = getCompoundDrawablesRelativeArray().let { compoundDrawables ->
    setIntrinsicCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], value, compoundDrawables[3])
}

fun TextView.setCompoundDrawableStart(@Nullable value: Drawable?) = getCompoundDrawablesRelativeArray().let { compoundDrawables ->
    setIntrinsicCompoundDrawablesRelative(value, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

/**
 * Tints all compound drawables for a [TextView].
 * Will prefer to tint drawables based on relative or absolute assignment in XML.
 * Tint is set to color state list and the defaultTintMode is [PorterDuff.Mode.SRC_IN],
 * can be override by passing in an alternative tintMode.
 */
fun TextView.tintCompoundDrawables(tintColorList: ColorStateList?, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    var drawables = compoundDrawablesRelative
    // When neither a start nor an end drawable is set, the drawables are taken to be set as left
    // and right, so the absolute array is used. Top and bottom sit at the same indices in both
    // arrays.
    val drawableRelative = drawables[0] == null && drawables[2] == null

    if (drawableRelative) drawables = compoundDrawables

    drawables.forEachIndexed { index, drawable ->
        drawable?.let {
            // Tinting returns a mutated, wrapped drawable, which is stored back into the array
            // before the write-back.
            drawables[index] = drawables[index]?.tintWithStateList(tintColorList, tintMode)
        }
    }

    // The drawables are written back through the same kind of setter they were read from, so start
    // and end are not turned into left and right.
    if (drawableRelative) {
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    } else {
        setIntrinsicCompoundDrawablesRelative(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }
}

/**
 * The icons are tinted with the text's color state list, so they follow the text color in every
 * state.
 */
fun TextView.tintTextColorCompoundDrawables() = tintCompoundDrawables(textColors)

fun TextView.setCompoundDrawableStartRes(@DrawableRes value: Int) {
    val drawable = if (value == 0) null else getDrawable(context, value)

    setCompoundDrawableStart(drawable)
}

fun TextView.setCompoundDrawableEndRes(@DrawableRes value: Int) {
    val drawable = if (value == 0) null else getDrawable(context, value)

    setCompoundDrawableEnd(drawable)
}

fun TextView.setCompoundDrawableLeft(@Nullable value: Drawable?) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(value, drawables[1], drawables[2], drawables[3])
}

fun TextView.setCompoundDrawableLeftRes(@DrawableRes value: Int) {
    val drawable = if (value == 0) null else getDrawable(context, value)

    setCompoundDrawableLeft(drawable)
}
