/*
 * Builds a link by running username, email and mmId through StringEncoder, URL-encoding each
 * result as UTF-8 and appending them to baseUrl as query parameters mm_n, mm_e and mm_m.
 */
package app.cart4

import app.core.StringEncoder
import java.net.URLEncoder

object MarketingUrlBuilder {


    fun buildUrl(baseUrl: String?, username: String?, email: String?, mmId: String?): String? {
        if (baseUrl != null && username != null && email != null && mmId != null) {
            val encodedName = StringEncoder.encode(username)
            val encodedEmail = StringEncoder.encode(email)
            val encodedEmailMD5 = StringEncoder.encode(mmId)

            val urlEncodedName = URLEncoder.encode(encodedName, "utf-8")
            val urlEncodedEmail = URLEncoder.encode(encodedEmail, "utf-8")
            val urlEncodedEmailMD5 = URLEncoder.encode(encodedEmailMD5, "utf-8")

            return "$baseUrl?mm_n=$urlEncodedName&mm_e=$urlEncodedEmail&mm_m=$urlEncodedEmailMD5"
        }
        // Any null input yields null instead of a URL.
        return null
    }

}
