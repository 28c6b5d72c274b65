/*
 * A single score and param pair, copied field by field into the domain ArticleProductScore, with
 * nulls kept.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonClass
import app.article2.ArticleProductScore

@JsonClass(generateAdapter = true)
data class ArticleProductScoreResponse(
    val score: String?,
    val param: String?
) {
    fun toDomainModel(): ArticleProductScore {
        return ArticleProductScore(
            score = score,
            param = param
        )
    }
}
