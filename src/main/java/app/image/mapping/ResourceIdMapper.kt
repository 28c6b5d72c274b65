/*
 * Maps a resource id to an android.resource URI in the app's own package. It returns null when the
 * id names no resource.
 */
package app.image.mapping

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.ExpiringPoints

internal class ResourceIdMapper : Mapper2<Int, Uri> {

    override fun map(data: Int, options: ExpiringPoints): Uri? {
        if (!resourceExists(data, options.context)) return null
        return "android.resource://${options.context.packageName}/$data".toUri()
    }

    /**
     * A missing id throws NotFoundException, which is caught and treated as absent.
     */
    private fun resourceExists(data: Int, context: Context) = try {
        context.resources.getResourceEntryName(data) != null
    } catch (e: Resources.NotFoundException) {
        false
    }
}
