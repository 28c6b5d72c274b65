package util

/**
 * Brings a backend code to the lower-case form the app's code tables use.
 */
object CodeNormalizer {
    fun normalize(code: String): String = code.lowercase()
}
