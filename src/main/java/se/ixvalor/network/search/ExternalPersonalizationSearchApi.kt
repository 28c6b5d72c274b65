/*
 * Declares the Retrofit endpoints of the personalization search service: product, store, recipe
 * and autocomplete searches, lookups by id or attribute, event and choose posts, promotions and
 * the ralvevio list. Every call is a POST that returns an RxJava Single of Retrofit's Result
 * wrapper, so HTTP and network failures arrive as a Result value rather than as a Single error.
 * Each call takes the API version as a query parameter.
 */
package se.ixvalor.network.search

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalPersonalizationSearchApi {

    /**
     * store and direct go in the query string, and the request object is serialized as the JSON
     * body.
     */
    @POST("personalization/search/products")
    fun searchProduct(
        @Query("store") store: String,
        @Query("direct") direct: Boolean,
        @Query("api-version") apiVersion: String,
        @Body request: ProductSearchRequest,
    ): Single<Result<ProductSearchResultDto>>

    /**
     * Retrofit leaves out the User-Id header when userId is null.
     */
    @POST("personalization/search/stores")
    fun searchStore(
            @Header("User-Id") userId: String?,
            @Query("direct") direct: Boolean,
            @Query("api-version") apiVersion: String,
            @Body request: ProductSearchRequest
    ): Single<Result<StoreSearchResultDto>>

    /**
     * The body is a JSON array of ids.
     */
    @POST("personalization/search/entities/by-id")
    fun getProducts(
        @Query("store") store: String,
        @Query("api-version") apiVersion: String,
        @Body request: List<String>,
    ): Single<Result<ProductSearchResultDto>>

    /**
     * Void means no response body is parsed; callers can only inspect the Result's response or
     * error.
     */
    @POST("personalization/search/events")
    fun postEvent(
            @Query("api-version") apiVersion: String,
            @Body request: ProductSearchEventRequest
    ): Single<Result<Void>>

    /**
     * Retrofit omits a query parameter whose value is null, so groups and store may be left off.
     */
    @POST("personalization/search/choose")
    fun postChoose(
            @Query("api-version") apiVersion: String,
            @Query("groups") groups: String?,
            @Query("store") storeId: String?,
            @Body request: ProductChooseRequest
    ): Single<Result<ProductChooseResponseDto>>

    @POST("personalization/search/entities/by-attribute")
    fun searchProductByCategory(
            @Query("store") store: String,
            @Query("api-version") apiVersion: String,
            @Body request: ProductSearchCategoryRequestDto
    ): Single<Result<ProductSearchCategoryResultDto>>

    @POST("personalization/search/recipes")
    fun searchRecipes(
            @Query("api-version") apiVersion: String,
            @Body request: RecipesSearchRequest
    ): Single<Result<RecipesSearchResult>>

    @POST("personalization/search/auto-complete")
    fun autocomplete(
            @Query("api-version") apiVersion: String,
            @Body request: AutocompleteRequest
    ): Single<Result<AutocompleteResponse>>

    /**
     * Each entry of groups becomes its own groups query parameter; onlyPrimary defaults to true
     * when a Kotlin caller leaves it out.
     */
    @POST("personalization/search/products/promotions")
    fun getPromotionProducts(
            @Query("store") store: String?,
            @Query("groups") groups: List<String>?,
            @Query("api-version") apiVersion: String,
            @Query("only-primary") onlyPrimary: Boolean? = true,
            @Body request: ProductPromotionRequest
    ): Single<Result<ProductPromotionResult>>

    /**
     * The promotion id fills the path segment; unlike the list call, onlyPrimary defaults to false
     * here.
     */
    @POST("personalization/search/products/promotions/{promotion-id}")
    fun getPromotionProductDetail(
        @Path("promotion-id") promotionId: String,
        @Query("store") store: String,
        @Query("groups") groups: List<String>?,
        @Query("api-version") apiVersion: String,
        @Query("only-primary") onlyPrimary: Boolean? = false,
        @Body request: ProductPromotionRequest
    ): Single<Result<ProductPromotionResult>>

    /**
     * channel defaults to mobileApp when not passed.
     */
    @POST("personalization/search/ralvevio")
    fun getRalveVioProducts(
        @Query("api-version") apiVersion: String,
        @Query("channel") channel: String = "mobileApp",
        @Body request: RalveVioProductsRequest
    ): Single<Result<RalveVioProductsDto>>
}
