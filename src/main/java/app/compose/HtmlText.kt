/*
 * Shows an HTML string in a platform TextView hosted in Compose. The factory builds and styles the
 * view once and uses the theme's primary colour as the link colour. Each time update runs, it
 * parses the HTML again, links bare web addresses while keeping the HTML's anchors, and turns on
 * link taps only when some link exists.
 */
package app.compose

import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.theme.colorOnSurface
import se.ixvalor.common.R

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Scroll state for a container whose user scrolling is turned off.
    val scrollState = rememberScrollState()
    val linkColor = MaterialTheme.colorScheme.primary.toArgb()

    AndroidView(
        modifier = modifier.verticalScroll(scrollState, enabled = false),
        factory = { context ->
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Plain web addresses in the text are linked in update, next to the HTML's own links.
                linksClickable = true
                // Factory values apply only when the view is created, so later changes to
                // textAlign or to the theme colours do not reach an existing view.
                textAlignment = toTextAlignment(textAlign)
                setTextColor(colorOnSurface.toArgb())
                // Resources.getFont exists from API 26 and the lineHeight setter from API 28, so
                // older devices keep the default font and line spacing; the 60 is in pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = resources.getFont(R.font.akkurat_normal)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lineHeight = 60
                }
                setLinkTextColor(linkColor)
            }
        },
        update = {
            // Linkify drops the links that a text already holds, so the HTML's own links are put
            // back after it.
            val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            val anchors = text.getSpans(0, text.length, URLSpan::class.java)
                .map { span -> Triple(span, text.getSpanStart(span), text.getSpanEnd(span)) }
            val linked = Linkify.addLinks(text, Linkify.WEB_URLS)
            anchors.forEach { (span, start, end) -> text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            it.text = text
            if (linked || anchors.isNotEmpty()) it.movementMethod = LinkMovementMethod.getInstance()
        }
    )
}

/**
 * Maps Compose alignment to View constants; Left, Right, Justify and any other value fall back to
 * view start.
 */
private fun toTextAlignment(textAlign: TextAlign): Int {
    return when (textAlign) {
        TextAlign.Start -> {
            View.TEXT_ALIGNMENT_VIEW_START
        }
        TextAlign.Center -> {
            View.TEXT_ALIGNMENT_CENTER
        }
        TextAlign.End -> {
            View.TEXT_ALIGNMENT_VIEW_END
        }
        else -> {
            View.TEXT_ALIGNMENT_VIEW_START
        }
    }
}
