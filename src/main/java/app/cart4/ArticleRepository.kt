package app.cart4

import app.article2.Article
import app.article2.ArticleHd
import app.response.ApiResponse
import app.ixradex.unwrap
import io.reactivex.z_2

/**
 *  Fetches articles from the article API service
 */
class ArticleRepository(
    private val articleApiService: app.article.ArticleApiService
) {

    fun fetchArticle(ean: String): z_2<ApiResponse<Article>> {
        return articleApiService.fetchArticle2(ean)
    }

    fun fetchArticleInfo(ean: String): z_2<ArticleHd> {
        // Returns the unwrapped ArticleHd, unlike fetchArticle, which hands back the raw
        // ApiResponse.
        return articleApiService.fetchArticleHd(ean).unwrap()
    }

}
