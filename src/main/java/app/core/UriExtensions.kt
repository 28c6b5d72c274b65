package app.core

import android.net.Uri

/** The uri's query parameters in their order; a parameter without a value maps to "". */
fun Uri.toMap(): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    if (isOpaque) return result
    queryParameterNames.forEach { name -> result[name] = getQueryParameter(name) ?: "" }
    return result
}
