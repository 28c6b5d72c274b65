/*
 * Moshi-mapped pair of required strings, an external part and an id.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class InitiatorId(
    @Json(name = "externalPart") val externalPart: String,
    @Json(name = "id") val id: String,
)
