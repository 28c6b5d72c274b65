/*
 * One sustainability parameter with its id; score is nullable, so a parameter may come without a
 * value.
 */
package se.meldenia.scanandpay.remote.article

import com.squareup.moshi.Json

data class ProductScore(
    val param: String,
    @Json(name = "param_id") val paramId: String,
    val score: Double?
)
