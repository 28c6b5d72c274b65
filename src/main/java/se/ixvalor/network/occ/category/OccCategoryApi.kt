/*
 * Declares the Retrofit call that fetches the category tree for a user; the Result wrapper
 * delivers HTTP and network failures as values.
 */
package se.ixvalor.network.occ.category

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path
import se.ixvalor.network.richrelevance.ProductParentNode

internal interface OccCategoryApi {
    @GET("coop/users/{userId}/categories/tree?api-version=v1")
    fun fetchNavigationCategoryTree(@Path("userId") userId: String): Single<Result<ProductParentNode>>
}
