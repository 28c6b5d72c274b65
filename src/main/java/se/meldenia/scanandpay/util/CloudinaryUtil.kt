package se.meldenia.scanandpay.util

object CloudinaryUtil {
    /**
     * Forces https, requests a size-limited Cloudinary transformation and swaps TIFF for PNG.
     */
    fun getFormatUrl(url: String?): String? {
        return url?.replace("http://", "https://")?.replace(
                "/upload/",
                "/upload/w_300,h_300,c_limit,fl_clip/"
        )?.replace(".tiff", ".png")
    }
}
