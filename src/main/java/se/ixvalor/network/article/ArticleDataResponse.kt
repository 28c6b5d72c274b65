/*
 * Score summary for an article, as read from JSON, which converts into the domain ArticleData.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonClass
import app.article2.ArticleData

@JsonClass(generateAdapter = true)
data class ArticleDataResponse(
    val good_score_count: Int?,
    val total_score_count: Int?,
    val product_score: List<ArticleProductScoreResponse?>?,
) {
    /**
     * The counts pass through as nullable values. Null score entries are dropped, so [null, s]
     * yields [s], and a missing list becomes an empty one.
     */
    fun toDomainModel(): ArticleData {
        return ArticleData(
            goodScoreCount = good_score_count,
            totalScoreCount = total_score_count,
            productScore = product_score?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
        )
    }
}
