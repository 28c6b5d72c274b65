/*
 * Forwards each EAN lookup to the injected article service: the full-article call returns its
 * response unchanged, while the info call goes through adapt.
 */
package app.cart4

import app.article2.Article
import app.article2.ArticleHd
import app.response.ApiResponse
import app.ixradex.adapt
import io.reactivex.Single
/**
 *  Fetches articles from the article API service
 */
class ArticleRepository(
    private val articleApiService: app.article.ArticleRepository
) {

    fun fetchArticle(ean: String): Single<ApiResponse<Article>> {
        return articleApiService.fetchArticle2(ean)
    }

    fun fetchArticleInfo(ean: String): Single<ArticleHd> {
        return articleApiService.fetchArticleHd(ean).adapt()
    }

}
