package app.ixradex

import android.content.Context
import android.text.SpannableStringBuilder

/** Colours the first occurrence of [substring] (see [SpanStyler.colorSubstring]). */
fun SpannableStringBuilder.colorSubstring(color: Int, substring: String) =
    SpanStyler.colorSubstring(this, color, substring)

/** Sets the first occurrence of [substring] in the bold face (see [SpanStyler.boldSubstring]). */
fun SpannableStringBuilder.boldSubstring(context: Context, substring: String) =
    SpanStyler.boldSubstring(this, context, substring)
