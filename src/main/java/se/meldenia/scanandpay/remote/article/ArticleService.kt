/*
 * Retrofit interface with one GET call that returns a subset of an article's data as a Single,
 * built from the path id and a subscription-key header.
 */
package se.meldenia.scanandpay.remote.article

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ArticleService {

    companion object {
        const val API_VERSION = "v1"
    }

    /**
     * The repeated fields parameters request only the image, allergen and sustainability data that
     * GetArticleResponse maps; API_VERSION must be const to sit inside the annotation.
     */
    @GET(
        "articleservice/search/articles/{articleId}/subset" +
                "?api-version=$API_VERSION" +
                "&fields=image_url" +
                "&fields=allergens_v2" +
                "&fields=sustainabilityInfo"
    )
    fun getArticle(
        @Path("articleId") articleId: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String,
    ): Single<GetArticleResponse>
}
