package util

/**
 * The search text without surrounding whitespace, or null when nothing is left to search for.
 */
fun String.sanitize(): String? = trim().takeIf { it.isNotEmpty() }
