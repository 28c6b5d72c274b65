/*
 * Carries an image URL read from JSON; toImage turns it into a CartImage, or null when url is
 * absent.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass
import occ.model.CartImage

@JsonClass(generateAdapter = true)
data class OccCartImageDto(
    val url: String?
) {
    fun toImage(): CartImage? {
        val url = this.url
        return if (url == null) null else CartImage(url = url)
    }
}
