/*
 * Fetches article data by EAN from articleApi and converts each API model into the domain types
 * Article and ArticleHd. The detail result also passes through mapSingleResponse before it is
 * returned.
 */
package app.article

import app.article2.Article
import app.article2.ArticleHd
import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.util.mapResponse
import se.ixvalor.network.util.mapSingleResponse
import se.ixvalor.network.article.ArticleApi

class ArticleRepository {

    /**
     * This must be assigned before either fetch method is called, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleApi: ArticleApi

    fun fetchArticle2(ean: String): Single<ApiResponse<Article>> {

        val observableArticleDetail = articleApi.fetchArticle(ean)

        return observableArticleDetail.mapResponse { articleDetail ->
            articleDetail.toCreditDetail()
        }
    }

    fun fetchArticleHd(ean: String): Single<ApiResponse<ArticleHd>> {

        val observableArticleDetail = articleApi.fetchArticleHdInfo(ean)

        val mappedResponse = observableArticleDetail.mapResponse { articleDetail ->
            articleDetail.toDomainModel()
        }

        return mappedResponse.mapSingleResponse()
    }
}
