package text

/**
 * Backend texts shown as they are, without surrounding white space.
 */
object TextFormatter {
    fun format(text: String?): String? = text?.trim()
}
