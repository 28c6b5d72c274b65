/*
 * Implements a button that cycles through unchecked, partial and checked states and draws a
 * separate button drawable, positioned by the view's gravity. The current state is exposed as
 * extra drawable states from onCreateDrawableState. Hotspot, state, jump, visibility and
 * verifyDrawable callbacks are forwarded to drawableHelper, which has the button drawable
 * registered. A click advances the state through toggle before the normal click handling runs, and
 * SavedState keeps the state across recreation by storing the enum name.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import app.resources.ContextResources
import se.ixvalor.coop.R

class TriStateCheckBox(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatButton(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each constant defines its successor, so clicks cycle UNCHECKED to CHECKED to UNCHECKED.
     * PARTIAL is reached only by assigning state directly.
     */
    enum class CheckState {
        UNCHECKED {
            override fun getNext(): CheckState = CHECKED
        },
        PARTIAL {
            // Partial state goes directly to checked
            override fun getNext(): CheckState = CHECKED
        },
        CHECKED {
            override fun getNext(): CheckState = UNCHECKED
        };

        abstract fun getNext(): CheckState

    }

    interface OnStateChangeListener {

    }
    
    private val buttonDrawable: Drawable
    private var stateChanging = false
    private val drawableHelper = DrawableStateManager(this)
    /**
     * Assigning the current value does nothing. A new value calls refreshDrawableState, which
     * rebuilds the drawable states through onCreateDrawableState.
     */
    var state: CheckState = CheckState.UNCHECKED
        set(state) {
            if (state == field) {
                return
            }
            field = state
            refreshDrawableState()
            if (stateChanging) {
                return
            }
            stateChanging = false
        }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableHelper.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        drawableHelper.refreshState()
    }

    var onStateChangeListener: OnStateChangeListener?
        get() = null
        set(listener) {
        }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableHelper.jumpToCurrentState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so mergeDrawableStates can append the partial or checked state;
        // UNCHECKED adds nothing.
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        when (state) {
            CheckState.PARTIAL -> drawableState = mergeDrawableStates(drawableState, partialState)
            CheckState.CHECKED -> drawableState = mergeDrawableStates(drawableState, checkedState)
            else -> { }
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        // Example: CENTER gravity on a 48x40 view with a 24x24 drawable gives top (40-24)/2 = 8
        // and left (48-24)/2 = 12, so the bounds are 12,8,36,32. TOP or LEFT gravity uses 0.
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity and Gravity.HORIZONTAL_GRAVITY_MASK, ViewCompat.getLayoutDirection(this))
        val drawableHeight = buttonDrawable.intrinsicHeight
        val drawableWidth = buttonDrawable.intrinsicWidth
        val top = when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (height - drawableHeight) / 2
            Gravity.BOTTOM -> height - drawableHeight
            else -> 0
        }
        val bottom = top + drawableHeight
        val left = when (horizontalGravity) {
            Gravity.CENTER_HORIZONTAL -> (width - drawableWidth) / 2
            Gravity.RIGHT -> width - drawableWidth
            else -> 0
        }
        val right = left + drawableWidth
        buttonDrawable.setBounds(left, top, right, bottom)

        val background = background
        background?.setInsets(left, top, right, bottom)

        // The button drawable is drawn after super, so it sits above the background and the text.
        super.onDraw(canvas)

        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()
        // Otherwise the canvas is shifted by the scroll offset, and the saved count restores it
        // even if drawing throws.
        if (scrollX == 0.0f && scrollY == 0.0f) {
            buttonDrawable.draw(canvas)
        } else {
            canvas.run {
                val frameCount = save()
                translate(scrollX, scrollY)

                try {
                    buttonDrawable.draw(canvas)
                } finally {
                    restoreToCount(frameCount)
                }
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Restores the parent's state first, then sets the check state through the setter so the
        // drawable state refreshes.
        with(state as SavedState) {
            super.onRestoreInstanceState(superState)
            this@TriStateCheckBox.state = this.state
            requestLayout()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState!!, state)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        drawableHelper.setAllVisible(isVisible, false)
    }

    /**
     * The state changes before super.performClick, so click listeners already see the new state.
     * The click sound plays here only when no listener handled the click.
     */
    override fun performClick(): Boolean {
        this.toggle()
        val handled = super.performClick()
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }

    fun toggle() {
        this.state = state.getNext()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || drawableHelper.verifyDrawable(who)
    }

    init {
        // The button drawable is required: a null from ContextResources.getDrawable throws
        // IllegalArgumentException while the view is being built.
        buttonDrawable = context.obtainStyledAttributes(attrs, R.styleable.TriStateCheckBox, defStyleAttr, R.style.Widget_AppUtils_CheckBox_TriState).run {
            val drawable = getResourceId(R.styleable.TriStateCheckBox_android_button, 0).let { buttonDrawableId ->
                ContextResources.getDrawable(context, buttonDrawableId) ?: throw IllegalArgumentException("Required value was null.")
            }
            recycle()
            drawable
        }

        // The minimum size matches the drawable's intrinsic size, so the view does not shrink
        // below it.
        minHeight = buttonDrawable.intrinsicHeight
        minWidth = buttonDrawable.intrinsicWidth
        drawableHelper.addDrawable(buttonDrawable, false)
        isClickable = true
    }


    class SavedState : View.BaseSavedState {

        val state: CheckState

        constructor(superState: Parcelable, state: CheckState) : super(superState) {
            this.state = state
        }

        constructor(parcel: Parcel) : super(parcel) {
            // Reads the name that writeToParcel wrote after the parent state; valueOf throws if
            // the name matches no constant.
            this.state = CheckState.valueOf(parcel.readString()!!)
        }

        override fun toString(): String =
                "TriStateCheckBox.SavedState{" +
                        Integer.toHexString(System.identityHashCode(this)) +
                        "  state=" + state +
                        "}"

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(state.name)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
