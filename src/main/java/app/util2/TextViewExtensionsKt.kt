/*
 * Adds TextView helpers for a clickable, underlined link inside the text and a strike-through
 * property kept in the paint flags.
 */
package app.util2

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableLink(
    originalText: String,
    linkText: String,
    colorRes: Int?,
    onclick: (View) -> Unit
) {
    // Only the first occurrence of linkText becomes the link.
    val startIndex = originalText.indexOf(linkText)
    val endIndex = startIndex + linkText.length

    val spannable = SpannableString(originalText)

    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            onclick(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // With a null colorRes, the span keeps the link color that super applied.
            colorRes?.let { ds.color = context.getColor(colorRes) }
            ds.isUnderlineText = true
        }
    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the link would be
    // drawn but would not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

var TextView.strikeThrough
    get() = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG == Paint.STRIKE_THRU_TEXT_FLAG
    set(value) {
        // Sets or clears only the strike-through bit and leaves the other paint flags unchanged.
        paintFlags = if (value) {
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
