package extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** This string's HTML as styled text. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
