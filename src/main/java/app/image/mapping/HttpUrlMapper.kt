/*
 * Maps an OkHttp HttpUrl to its string form and never returns null.
 */
package app.image.mapping

import okhttp3.HttpUrl
import request.ExpiringPoints

internal class HttpUrlMapper : Mapper2<HttpUrl, String> {
    override fun map(data: HttpUrl, options: ExpiringPoints) = data.toString()
}
