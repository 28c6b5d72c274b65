/*
 * Draws a filled, anti-aliased circle centered in its bounds, with a radius of half the shorter
 * side times scale. Color, alpha and color filter are stored on the paint, and each change calls
 * invalidateSelf so the host view redraws.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat

class CircleIndicatorDrawable : PagerIndicatorDrawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onColorChanged() {
        paint.color = color
        invalidateSelf()
    }

    override fun onScaleChanged() {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // For example, 18 × 18 bounds at a scale of 0.89 give a radius of about 8.
        val radius = Math.min(bounds.width(), bounds.height()) / 2f * scale

        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
