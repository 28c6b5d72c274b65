/*
 * Loads a string resource together with its styling spans and converts it into a Compose
 * AnnotatedString, rebuilt only when the loaded text changes. The helper appends the whole text
 * first and then adds a style over the same range for each bold, italic or underline span, so span
 * indices carry over unchanged.
 */
package app.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * A string resource as styled text: the bold, italic and underlined parts of the resource keep
 * their style.
 */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    // getText keeps the resource's spans, which getString would drop.
    val text = LocalContext.current.resources.getText(id)
    return remember(text) { text.toAnnotatedString() }
}

private fun CharSequence.toAnnotatedString(): AnnotatedString {
    val source = this
    return buildAnnotatedString {
        append(source.toString())
        // Text without spans, as from a resource with no markup, stays plain.
        if (source !is Spanned) return@buildAnnotatedString
        source.getSpans(0, source.length, Any::class.java).forEach { span ->
            val start = source.getSpanStart(span)
            val end = source.getSpanEnd(span)
            // Other span kinds, and a StyleSpan with any other style, add nothing. Example: a bold
            // span over the first two characters of "Hi there" gives a bold range from 0 to 2 over
            // "Hi".
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }
        }
    }
}
