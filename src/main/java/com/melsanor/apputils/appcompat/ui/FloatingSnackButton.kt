/*
 * Builds a bottom-anchored button whose text child is inflated from a styleable layout and
 * configured from styled attributes in the constructor. When the button is placed in a
 * CoordinatorLayout, FloatingSnackButtonBehavior is attached automatically. The text view is held
 * in textView, and the text property and both setText overloads read and write it directly.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import se.ixvalor.coop.R

class FloatingSnackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandableFrameLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    val textView: TextView

    init {
        // Attributes fall back to the Widget_AppUtils_FloatingSnackButton style when neither the
        // layout nor defStyleAttr sets them. The TypedArray is recycled before the run block
        // returns the configured TextView.
        textView = context.obtainStyledAttributes(attrs, R.styleable.FloatingSnackButton, defStyleAttr, R.style.Widget_AppUtils_FloatingSnackButton).run {
            val textLayout = getResourceId(R.styleable.FloatingSnackButton_textLayout, R.layout.bon_floating_snack_button_text)
            inflate(context, textLayout, this@FloatingSnackButton)

            // Assumes the inflated text view ends up as child 0; the cast throws if that child is
            // not a TextView.
            val view = (getChildAt(0) as TextView).apply {
                (layoutParams as FrameLayout.LayoutParams).gravity = getInt(R.styleable.FloatingSnackButton_android_gravity, Gravity.CENTER)
                TextViewCompat.setTextAppearance(this, getResourceId(R.styleable.FloatingSnackButton_android_textAppearance, R.style.TextAppearance_AppCompat_Button))
                setText(getText(R.styleable.FloatingSnackButton_android_text))
                getColorStateList(R.styleable.FloatingSnackButton_android_textColor)?.let { setTextColor(it) }
                // Falls back to the size already set by the text appearance, so an explicit
                // textSize attribute overrides the appearance.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.FloatingSnackButton_android_textSize, textSize))
            }
            // Only the default background drawable is replaced, with a copy tinted by colorAccent;
            // any other id, or -1 when none is set, leaves the background untouched here.
            getResourceId(R.styleable.FloatingSnackButton_android_background, -1).let {
                if (it == R.drawable.bon_bg_floating_snack_button) {
                    background = context.getTintedDrawable(it, R.attr.colorAccent)
                }
            }
            recycle()
            view
        }
    }
    
    /**
     * Returns a new behavior on each call; CoordinatorLayout applies it to this view's layout
     * params.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = FloatingSnackButtonBehavior<FloatingSnackButton>()

    val text: CharSequence
        get() = textView.text

    fun setText(@StringRes resid: Int) {
        textView.setText(resid)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
