package app.ixradex

import android.text.SpannableStringBuilder

/** Colours the first occurrence of [substring] (see [SpanStyler.colorSubstring]). */
fun SpannableStringBuilder.colorSubstring(color: Int, substring: String) =
    SpanStyler.colorSubstring(this, color, substring)
