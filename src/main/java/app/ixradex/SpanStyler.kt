/*
 * Styles text in a SpannableStringBuilder with colour, size, strikethrough and bold spans, and
 * converts HTML to Spanned text. The substring helpers search the builder case-insensitively,
 * style only the first match, and log a warning when nothing matches. The colour-all helper
 * instead appends the full string and colours every match it finds. The extension functions only
 * attach spans at given ranges.
 */
package app.ixradex

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.res.ResourcesCompat
import app.util2.removeDiacritics
import logging.Logger
import se.ixvalor.common.R

// SpannableStringBuilder styling utility
object SpanStyler {

    fun colorAllOccurrences(builder: SpannableStringBuilder, fullString: String, substring: String, color: Int) {
        val offsetList = mutableListOf<Int>()
        // Collects at most 100 case-insensitive matches, compared without diacritics
        for (attempt in 0 until 100) {
            val fullStringWithoutAccents = fullString.removeDiacritics()
            val substringWithoutAccents = substring.removeDiacritics()
            // Each search starts just past the previous match, so matches never overlap. For
            // "banana" with "an", the searches start at 0, 3 and 5 and find 1, 3, then -1, giving
            // offsets [1, 3].
            val index = fullStringWithoutAccents.indexOf(substringWithoutAccents, offsetList.lastOrNull()?.plus(substring.length) ?: 0, true)
            if (index != -1) {
                offsetList.add(index)
            } else {
                break
            }
        }
        // The text is appended before the colour spans are set, so the colouring loop runs after
        // the append.
        builder.append(fullString)
        for (offset in offsetList) {
            builder.setForegroundColor(color, offset, offset + substring.length)
        }
    }

    fun boldSubstring(builder: SpannableStringBuilder, context: Context, substring: String) {
        val font: Typeface? = ResourcesCompat.getFont(context, R.font.akkurat_bold)
        // Only the first case-insensitive match is styled, and the search always starts at index
        // 0.
        val substringIndex = builder.indexOf(substring, 0, true).takeIf { it != -1 }
        if (substringIndex != null) {
            // Below Android P, or when the font cannot be loaded, no span is set and no warning is
            // logged; the warning covers only a missing substring.
            if (font != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setBoldTypeface(substringIndex, substringIndex + substring.length, context)
            }
        } else {
            Logger.log.warn("Could not bold substring, $substring not found")
        }
    }

    fun colorSubstring(builder: SpannableStringBuilder, color: Int, substring: String) {
        // Like the bold helper, this colours only the first case-insensitive match.
        val substringIndex = builder.indexOf(substring, 0, true).takeIf { it != -1 }
        if (substringIndex != null) {
            builder.setForegroundColor(color, substringIndex, substringIndex + substring.length)
        } else {
            Logger.log.warn("Could not color substring, $substring not found")
        }
    }

    fun SpannableStringBuilder.setForegroundColor(color: Int, start: Int, end: Int) {
        setSpan(ForegroundColorSpan(color), start, end, 0)
    }

    /**
     * The size is given in density-independent pixels, and the defaults cover the whole builder as
     * it is at the time of the call.
     */
    fun SpannableStringBuilder.setAbsoluteSize(size: Int, start: Int = 0, end: Int = length) {
        setSpan(AbsoluteSizeSpan(size, true), start, end, 0)
    }

    fun SpannableStringBuilder.setStrikethrough(start: Int, end: Int) {
        setSpan(StrikethroughSpan(), start, end, 0)
    }

    /**
     * This loads the same bold font that boldSubstring checks for; a null
     * font sets a null span.
     */
    fun SpannableStringBuilder.setBoldTypeface(start: Int, end: Int, context: Context) {
        val font = ResourcesCompat.getFont(context, R.font.akkurat_bold)
        setSpan(font?.let { TypefaceSpanFactory.create(it) }, start, end, 0)
    }

    fun strikethroughSubstring(builder: SpannableStringBuilder, substring: String) {
        // Only the first case-insensitive match is struck through; further matches stay plain.
        val substringIndex = builder.indexOf(substring, 0, true).takeIf { it != -1 }
        if (substringIndex != null) {
            builder.setStrikethrough(substringIndex, substringIndex + substring.length)
        } else {
            Logger.log.warn("Could not strikethrough substring, $substring not found")
        }
    }

    fun String.toSpanned(): Spanned {
        // From Android N, legacy mode keeps block elements separated by blank lines; older
        // versions use the single-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }
}
