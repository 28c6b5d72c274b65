package util

/**
 * The image address of a backend image field: null when the field is blank, and a
 * protocol-relative address ("//host/a.png") gets https.
 */
fun String.toImageUrl(): String? {
    val url = trim()
    if (url.isEmpty()) return null
    return if (url.startsWith("//")) "https:$url" else url
}
