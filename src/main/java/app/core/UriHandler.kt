/*
 * Contract for objects that decide whether they take a given URI.
 */
package app.core

import android.net.Uri

interface UriHandler {
    fun shouldHandle(uri: Uri): Boolean
}
