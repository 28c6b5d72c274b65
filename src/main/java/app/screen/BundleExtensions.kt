/*
 * Bundle helpers that store a string cut to its first 100 characters; the non-blank variant skips
 * null or empty values.
 */
package app.screen

import android.os.Bundle

fun Bundle.putTruncatedString(key: String?, value: String?) {
    putString(key, value?.take(100))
}

fun Bundle.putNonBlankTruncatedString(key: String, value: String?) {
    if (!value.isNullOrEmpty()) putString(key, value.take(100))
}
