/*
 * Maps a URI holding an absolute local path to a File. It returns null for asset URIs, for schemes
 * other than file, and for relative paths.
 */
package app.image.mapping

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import request.ExpiringPoints
import util.PointGroupHelper

internal class UriToFileMapper : Mapper2<Uri, File> {

    override fun map(data: Uri, options: ExpiringPoints): File? {
        if (!isFileUri(data)) return null

        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            File(data.path ?: return null)
        } else {
            // Reached for a URI with no scheme, such as /data/x.png, whose string form is already
            // the path.
            File(data.toString())
        }
    }

    private fun isFileUri(data: Uri): Boolean {
        return !PointGroupHelper.isAssetUri(data) &&
                ((data.scheme == null || data.scheme.equals(ContentResolver.SCHEME_FILE)) &&
                        (data.path ?: "").startsWith('/') &&
                        PointGroupHelper.firstPathSegment(data) != null)
    }
}
