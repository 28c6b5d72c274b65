/*
 * Declares the Retrofit endpoints for recipe category names, recipe lookups, favorites, ratings
 * and comments. Every call takes an api-version query value. Each returns an RxJava Single
 * wrapping a Retrofit Result, which holds either the HTTP response or the error from the call, so
 * callers inspect the Result rather than rely only on the Single's error path.
 */
package se.ixvalor.network.recipes

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalRecipeApi {
    @GET("external/recipe/categories/meta-data/name-pairs")
    fun getRecipeCategoryNames(
        @Query("api-version") apiVersion: String
    ): Single<Result<RecipeCategoryNamesResult>>

    @GET("external/recipe/recipes")
    fun getRecipes(
        @Query("recipeIds") recipeIds: List<Int>,
        @Query("api-version") apiVersion: String
    ): Single<Result<List<Recipe>>>

    /**
     * The result type is Unit, so only success or failure matters; there is no body to read.
     */
    @POST("external/recipe/recipes/{recipeId}/favorite")
    fun addFavoriteRecipe(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<Unit>>

    @GET("external/recipe/favorites/me")
    fun getFavoriteRecipes(
        @Query("api-version") apiVersion: String
    ): Single<Result<List<ExternalFavoriteRecipe>>?>

    @DELETE("external/recipe/recipes/{recipeId}/favorite")
    fun removeFavoriteRecipe(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<Unit>>

    @POST("external/recipe/recipes/{recipeId}/rating")
    fun addOrUpdateRecipeRating(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String,
        @Body request: ApiRecipeRatingRequest
    ): Single<Result<Unit>>

    @DELETE("external/recipe/recipes/{recipeId}/rating")
    fun removeRecipeRating(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<Unit>>

    /**
     * The query name is the singular recipeId while the argument is a list, so each id goes out as
     * its own recipeId value.
     */
    @GET("external/recipe/ratings/me")
    fun getRecipeRatings(
        @Query("recipeId") recipeIds: List<Int>,
        @Query("api-version") apiVersion: String
    ): Single<Result<List<RecipeRating>>>

    @GET("external/recipe/recipes/{recipeId}")
    fun getRecipe(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<Recipe>>

    @GET("external/recipe/recipes/{recipeId}/comments")
    fun getMireRix(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<List<RecipeComment>>>

    /**
     * recipeId is passed in the path here and can also appear inside the request body.
     */
    @POST("external/recipe/recipes/{recipeId}/comment")
    fun addRecipeComment(
        @Path("recipeId") recipeId: Int,
        @Query("api-version") apiVersion: String,
        @Body addRecipeCommentRequest: AddRecipeCommentRequest
    ): Single<Result<Unit>>

    @DELETE("external/recipe/recipes/{recipeId}/comments/{commentId}")
    fun removeRecipeComment(
        @Path("recipeId") recipeId: Int,
        @Path("commentId") commentId: Int,
        @Query("api-version") apiVersion: String
    ): Single<Result<Unit>>
}
