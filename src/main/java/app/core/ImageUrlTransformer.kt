/*
 * Rewrites Cloudinary image URLs to request a resized rendition over HTTPS, and prefixes .aspx
 * paths with the shop host.
 */
package app.core

import logging.Logger

object ImageUrlTransformer {
    private fun buildTransform(transparent: Boolean, width: Int, height: Int): String {
        return if (transparent) {
            // Width comes before height here, but the opaque branch writes height first: 400 by
            // 300 gives t_400x300_png or h_300,w_400.
            String.format("t_%dx%d_png", width, height)
        } else {
            String.format("fl_progressive,q_90,c_fit,g_center,h_%d,w_%d", height, width)
        }
    }

    fun transformUrl(imageUrl: String, transparent: Boolean, width: Int = 400, height: Int = 400): String? {
        if (!imageUrl.contains("res.cloudinary.com")) {
            // Other URLs that are not from Cloudinary are logged and give null.
            if (imageUrl.contains(".aspx")) {
                return "https://www.shop.example" + imageUrl
            }
            Logger.instance.log("Can only transforms urls that come from cloudinary: $imageUrl")
            return null
        }

        val fileFormat = if (transparent) ".png" else ".jpg"
        val t = buildTransform(transparent, width, height)
        val url = imageUrl
            .replace("http://", "https://")
            .replace(".tiff", fileFormat)
            .replace(".svg", fileFormat)
            .replace("/upload/", "/upload/$t/")

        // A protocol-relative URL such as //res.cloudinary.com/... gets the https: scheme.
        return if (url.startsWith("https://")) {
            url
        } else {
            "https://${url.removePrefix("//")}"
        }
    }
}
