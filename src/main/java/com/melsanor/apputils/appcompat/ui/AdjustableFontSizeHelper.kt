/*
 * Computes the largest text size, up to the view's current size, at which a string fits the view's
 * width, stopping at a minimum size that can be set from XML. A view implementing AdjustableView
 * supplies its paint, text size, paddings and minimum size. applyAttributes should run while the
 * view is being built, so that minTextSize holds the XML value before fitTextSize uses it.
 * getSpecSize turns a width measure spec into the width to fit.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import se.ixvalor.coop.R

class AdjustableFontSizeHelper(private val adjustableView: AdjustableView) {

    /**
     * A private copy of the view's paint, so that measuring at trial sizes never changes the paint
     * the view draws with.
     */
    private val paint = Paint()

    fun fitTextSize(text: CharSequence, width: Int): Float {
        val adjustableView = adjustableView
        paint.set(adjustableView.getPaint())
        paint.textSize = adjustableView.getTextSize()
        // A width of zero or less skips shrinking and returns the current size. Example: width 200
        // with paddings of 10 on each side leaves 180; text measuring 190 at 20px is retried at
        // 19px, 18px and so on until it measures at most 180 or reaches minTextSize.
        if (width > 0) {
            val availableWidth = width - adjustableView.getCompoundPaddingLeft() - adjustableView.getCompoundPaddingRight()
            val minTextSize = adjustableView.minTextSize
            // Shrink one pixel at a time until the text fits or the minimum text size is reached
            while (paint.textSize > minTextSize && paint.measureText(text, 0, text.length) > availableWidth) paint.textSize = (paint.textSize - 1).coerceAtLeast(minTextSize)
        }
        return paint.textSize
    }

    fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        if (attrs != null) {
            val a = adjustableView.getContext().obtainStyledAttributes(attrs, R.styleable.AdjustableFontSizeView, defStyle, 0)
            // Allow minimum text size (i.e. to the point where we can fit no smaller) to be set in xml
            adjustableView.minTextSize = a.getDimension(R.styleable.AdjustableFontSizeView_minTextSize, adjustableView.minTextSize)
            a.recycle()
        }
    }

    interface AdjustableView {
        fun getContext(): Context
        fun getPaint(): Paint
        fun getTextSize(): Float
        var minTextSize: Float
        fun getCompoundPaddingLeft(): Int
        fun getCompoundPaddingRight(): Int
        fun setTextSize(unit: Int, dimension: Float)
    }

    companion object {
        fun getSpecSize(widthMeasureSpec: Int): Int {
            val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
            return when (widthMode) {
                View.MeasureSpec.AT_MOST,
                View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(widthMeasureSpec)
                // An unbounded width never lets the measured text exceed the available width, so
                // the text keeps its current size.
                View.MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
                else -> throw IllegalArgumentException("Unknown mode: $widthMeasureSpec")
            }
        }
    }
}
