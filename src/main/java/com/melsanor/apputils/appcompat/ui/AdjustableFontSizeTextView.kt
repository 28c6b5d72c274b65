/*
 * Single-line text view whose displayed size shrinks or grows to fit its width, with getTextSize
 * and setTextSize reporting and storing the requested size rather than the drawn one. Layout
 * callbacks and setters feed the current text and a width into resizeText, and the helper's fitted
 * pixel size is pushed straight to AppCompatTextView.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import common.util.dpToPx

open class AdjustableFontSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), AdjustableFontSizeHelper.AdjustableView {

    private val helper: AdjustableFontSizeHelper = AdjustableFontSizeHelper(this)
    /**
     * Initialized right after the superclass constructor, so it starts as the size that came from
     * XML or style.
     */
    private var _textSize: Float = super.getTextSize()
    private var _minTextSize: Float = 0f

    // helper is still null while the super constructor calls back into this view
    private fun resizeText(sequence: CharSequence, availableWidth: Int) {
        helper?.run {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize(sequence, availableWidth))
        }
    }

    private fun updateTextSize() {
        if (isLaidOut) resizeText(text, width)
    }

    val currentTextSize: Float
        get() = super.getTextSize()

    final override var minTextSize: Float
        get() = _minTextSize
        set(min) {
            _minTextSize = min
            updateTextSize()
        }

    override fun getTextSize(): Float = _textSize

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fits the text to the width the parent offers before super measures, so the measured
        // height follows the fitted size.
        resizeText(text, AdjustableFontSizeHelper.getSpecSize(widthMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) resizeText(text, w)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        resizeText(text, width)
    }

    /**
     * Only 1 is accepted; init sets it, and any other value throws.
     */
    override fun setMaxLines(maxLines: Int) = when (maxLines) {
        1 -> super.setMaxLines(maxLines)
        else -> throw IllegalArgumentException("AdjustableFontSizeTextView must have max lines == 1")
    }

    fun setMinTextSize(unit: Int, size: Float) {
        minTextSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        updateTextSize()
    }

    override fun setTextSize(unit: Int, size: Float) {
        _textSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        updateTextSize()
    }

    init {
        // The minTextSize setter's updateTextSize does nothing here, since the view has not been
        // laid out yet.
        minTextSize = context.resources.dpToPx(9f)
        maxLines = 1
        helper.applyAttributes(attrs, defStyleAttr)
    }

}
