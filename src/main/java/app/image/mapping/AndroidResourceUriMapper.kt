/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * its numeric id. It returns null for any other URI.
 */
package app.image.mapping

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import request.ExpiringPoints

internal class AndroidResourceUriMapper : Mapper2<Uri, Uri> {

    override fun map(data: Uri, options: ExpiringPoints): Uri? {
        if (!isAndroidResourceUri(data)) return null
        val resources = options.context.packageManager.getResourcesForApplication(data.authority.orEmpty())
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], data.authority)
        // Throws IllegalStateException when no such resource exists.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return "android.resource://${data.authority}/$id".toUri()
    }

    private fun isAndroidResourceUri(data: Uri) = data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
}
