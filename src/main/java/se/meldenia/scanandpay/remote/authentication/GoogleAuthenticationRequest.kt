/*
 * Request body for exchanging an identity provider's ID token, carrying a post body, a request
 * URI, two credential flags and a tenant.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

/**
 * The secondary constructor sets a fixed localhost URI and both flags to true, so token "abc" and
 * provider "p" give the post body "id_token=abc&providerId=p".
 */
data class GoogleAuthenticationRequest(
        @Json(name = "postBody")
        val postBody: String,
        @Json(name = "requestUri")
        val requestUri: String,
        @Json(name = "returnIdpCredential")
        val returnIdpCredential: Boolean,
        @Json(name = "returnSecureToken")
        val returnSecureToken: Boolean,
        @Json(name = "tenantId")
        val tenantId: String,
) {
    // Builds the post body from an ID token and its provider
    constructor(idToken: String, providerId: String, tenantId: String) : this(
            "id_token=$idToken&providerId=$providerId", "https://localhost", true, true, tenantId
    )
}
