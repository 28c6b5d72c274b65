package se.ixvalor.network.article

import com.squareup.moshi.JsonClass
import app.article2.ArticleHd

@JsonClass(generateAdapter = true)
data class ArticleHdResponse(
    val data: List<ArticleDataResponse?>?,
    val message: String?
) {
    /**
     * Null data and null list entries both collapse to an empty or shorter list; message passes
     * through unchanged.
     */
    fun toDomainModel(): ArticleHd {
        return ArticleHd(
            data = data?.mapNotNull { it?.toDomainModel() } ?: emptyList(),
            message = message
        )
    }
}
