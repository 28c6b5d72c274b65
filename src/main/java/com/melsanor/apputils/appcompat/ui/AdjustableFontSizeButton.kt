/*
 * Single-line button whose drawn text size is refitted to its width, while getTextSize and
 * setTextSize work only on the requested size kept in _textSize. Measuring, width changes, text
 * changes and the size setters all end in resizeText, which applies the helper's fitted size
 * through the superclass setter; the setters wait for layout via updateTextSize.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import common.util.dpToPx

open class AdjustableFontSizeButton(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
) : AppCompatButton(context, attrs, defStyleAttr), AdjustableFontSizeHelper.AdjustableView {

    constructor(context: Context, attrs: AttributeSet) :
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle)

    private val helper: AdjustableFontSizeHelper = AdjustableFontSizeHelper(this)
    private var _textSize: Float = 0f
    private var _minTextSize = 1f

    // helper is still null while the super constructor calls back into this view
    private fun resizeText(sequence: CharSequence, availableWidth: Int) {
        helper?.run {
            // Calling super.setTextSize bypasses this class's override, which would only record a
            // new requested size instead of changing what is drawn.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize(sequence, availableWidth))
        }
    }

    private fun updateTextSize() {
        // Before the first layout the width is still 0, so setters only store their values and the
        // fit happens on the next measure.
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

    /**
     * Returns the requested size in pixels, not the fitted one; currentTextSize gives the size
     * actually drawn.
     */
    override fun getTextSize(): Float = _textSize

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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
        minTextSize = context.resources.dpToPx(9f)
        // Captures the size the superclass constructor applied from attributes or style, because
        // the property initializer above reset _textSize to 0 after that constructor ran.
        _textSize = super.getTextSize()
        maxLines = 1
        helper.applyAttributes(attrs, defStyleAttr)
    }

}
