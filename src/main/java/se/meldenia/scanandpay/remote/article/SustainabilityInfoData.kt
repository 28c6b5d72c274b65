/*
 * Score summary whose properties are all non-nullable, so Moshi rejects an entry missing any of
 * them, unlike the nullable fields of SustainabilityInfo around it.
 */
package se.meldenia.scanandpay.remote.article

import com.squareup.moshi.Json

data class SustainabilityInfoData(
    @Json(name = "good_score_count") val goodScoreCount: Int,
    @Json(name = "product_score") val productScore: List<ProductScore>,
    @Json(name = "total_score_count") val totalScoreCount: Int
)
