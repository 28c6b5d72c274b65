package html

/**
 * Text that comes from the backend as HTML.
 */
object HtmlText {
    /** The text without surrounding white space, or null when nothing else is left. */
    fun strip(text: String): String? = text.trim().takeIf { it.isNotEmpty() }
}
