/*
 * Moshi model for one allergen entry, reading the JSON key contain_code into containCode.
 */
package se.meldenia.scanandpay.remote.article

import com.squareup.moshi.Json

data class Allergen(
    val code: String,
    val value: String,
    @Json(name = "contain_code") val containCode: ContainCode
)
