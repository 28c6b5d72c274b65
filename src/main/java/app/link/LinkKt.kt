package app.link

import android.net.Uri

/**
 * The string as a web link when it is one (an http or https address with a host), else null.
 */
fun String?.toLinkOrNull(): String? {
    val text = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    val uri = Uri.parse(text)
    return text.takeIf { (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty() }
}
