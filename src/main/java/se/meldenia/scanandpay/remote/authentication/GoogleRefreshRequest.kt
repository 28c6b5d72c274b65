package se.meldenia.scanandpay.remote.authentication

import com.squareup.moshi.Json

data class GoogleRefreshRequest(
    @Json(name = "grant_type") val grantType: String,
    @Json(name = "refresh_token") val refreshToken: String
) {
    // constructor overload, so grant type is always set to refresh_token
    constructor(refreshToken: String) : this(
        grantType = "refresh_token",
        refreshToken = refreshToken
    )
}
