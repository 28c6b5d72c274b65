/*
 * Moshi model that keeps only the id_token field of a refresh reply.
 */
package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

data class GoogleRefreshResponse(
    @Json(name = "id_token") val idToken: String
)
