/*
 * Retrofit endpoints that look up an article by its EAN code. Each call emits once, with a Result
 * that holds either the parsed body or the failure.
 */
package se.ixvalor.network.article

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {
    @GET("articleservice/search/articles/{ean}?api-version=v1")
    fun fetchArticle(
        @Path("ean") ean: String,
    ): Single<Result<ArticleResponse>>

    /**
     * Uses the same EAN path on the sustainability endpoint.
     */
    @GET("articleservice/search/articles/sustainability/{ean}?api-version=v1")
    fun fetchArticleHdInfo(
        @Path("ean") ean: String,
    ): Single<Result<ArticleHdResponse>>
}
