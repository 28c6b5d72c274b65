/*
 * Parses any string into a Uri and never declines input by returning null.
 */
package app.image.mapping

import android.net.Uri
import androidx.core.net.toUri
import request.ExpiringPoints

internal class StringToUriMapper : Mapper2<String, Uri> {
    override fun map(data: String, options: ExpiringPoints) = data.toUri()
}
