/*
 * Declares the Retrofit endpoints for shopping lists, each taking the api-version as a query
 * parameter. Each returns an RxJava Single of a Retrofit Result, so HTTP and network failures
 * arrive as values rather than as Single errors. Batches of action requests go to the execute
 * endpoint, which answers with a list of results.
 */
package se.ixvalor.network.shoppinglist

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShoppingListApi {
    @POST("shoppinglist/execute")
    fun executeShoppingListAction(@Body actionRequests: List<ShoppingListActionRequest>, @Query("api-version") apiVersion: String): Single<Result<List<ShoppingListActionResult>>>

    @PUT("shoppinglist/{id}")
    fun touchShoppingList(@Path("id") shoppingListId: Int, @Query("api-version") apiVersion: String): Single<Result<Unit>>

    @GET("shoppinglist")
    fun getShoppingLists(@Query("api-version") apiVersion: String): Single<Result<List<ShoppingList>>>

    @GET("shoppinglist/{id}")
    fun getShoppingList(@Path("id") id: Int, @Query("api-version") apiVersion: String): Single<Result<ShoppingList>>

    @POST("shoppinglist/{listId}/offer/{offerIdentifier}")
    fun addOfferToShoppingList(@Path("listId") shoppingListId: Int, @Path("offerIdentifier") offerIdentifier: String, @Query("api-version") apiVersion: String): Single<Result<Unit>>
}
