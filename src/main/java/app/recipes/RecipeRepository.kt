/*
 * Wraps the external recipe API in calls that return RxJava Singles of ApiResponse, mapping
 * network types to app models. Each method calls one endpoint on externalRecipeApi with the same
 * "v1" argument, turns the result into an ApiResponse through mapResponseValues, and then either
 * passes it to mapListResponses or settles how a Success with null data is handled. Write calls
 * differ: the favorite calls fail on missing data, while the rating and comment calls fill in
 * Unit. Two list reads rewrite a 404 into an empty success before mapping.
 */
package app.recipes

import app.network.extensions.mapResponseValues
import app.recipe.RecipeCategoryName
import app.recipe.RecipeRating2
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.network.recipes.AddRecipeCommentRequest
import se.ixvalor.network.recipes.ApiRecipeRatingRequest
import se.ixvalor.network.recipes.ExternalFavoriteRecipe
import se.ixvalor.network.recipes.ExternalRecipeApi
import se.ixvalor.network.recipes.RecipeComment
import se.ixvalor.network.recipes.RecipeRating
import se.ixvalor.network.util.EmptyResponseException

/**
 * Keeps no state besides the API reference, so calls can be made in any order once it is set.
 */
class RecipeRepository {
    /**
     * Must be assigned before any method runs, or the lateinit access throws.
     */
    internal lateinit var externalRecipeApi: ExternalRecipeApi

    /**
     * The body is discarded by the empty mapper, so a Success only means the favorite was stored.
     */
    fun addFavorite(recipeId: Int): Single<ApiResponse<Unit>> =
        externalRecipeApi.addFavoriteRecipe(recipeId, "v1")
            .mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        // A Success with null data becomes an EmptyResponseException, which ends
                        // the Single with an error instead of emitting an ApiResponse.
                        it.copy(data = it.data ?: throw EmptyResponseException(it.code))
                    }
                    is ApiResponse.Failure -> it
                }
            }

    fun addRating(recipeRating: RecipeRating2): Single<ApiResponse<Unit>> =
        externalRecipeApi.addOrUpdateRecipeRating(
            recipeRating.recipeId,
            "v1",
            ApiRecipeRatingRequest(recipeRating.rating),
        )
            .mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        // Unlike addFavorite, a Success without data is accepted and given Unit,
                        // so an empty reply body still counts as success.
                        it.copy(data = it.data ?: Unit)
                    }
                    is ApiResponse.Failure -> it
                }
            }

    /**
     * The recipe id goes both in the path argument and inside the request body.
     */
    fun addComment(recipeId: Int, name: String, comment: String): Single<ApiResponse<Unit>> {
        return externalRecipeApi.addRecipeComment(
            recipeId,
            "v1",
            AddRecipeCommentRequest(recipeId, name, comment)
        ).mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        it.copy(data = it.data ?: Unit)
                    }
                    is ApiResponse.Failure -> it
                }
            }
    }

    /**
     * Null entries in the returned list are dropped before mapListResponses runs, so the list it
     * receives has no nulls.
     */
    fun getFavorites(): Single<ApiResponse<List<ExternalFavoriteRecipe>>> {
        return externalRecipeApi.getFavoriteRecipes("v1").map { it!! }
            .mapResponseValues { it.filterNotNull() }
            .mapListResponses()
    }

    /**
     * The explicit type argument lets the Success branch be rebuilt with non-null Recipe data,
     * since the Failure branch is also rebuilt with the same error.
     */
    fun getRecipe(id: Int): Single<ApiResponse<Recipe>> {
        return externalRecipeApi.getRecipe(id, "v1")
            .mapResponseValues { it.toDataRecipe() }
            .map<ApiResponse<Recipe>> {
                when (it) {
                    is ApiResponse.Success -> {
                        // Null data throws EmptyResponseException, erroring the Single rather than
                        // emitting a Failure.
                        ApiResponse.Success(it.code, it.message, it.data ?: throw EmptyResponseException(it.code)
                        )
                    }
                    is ApiResponse.Failure -> ApiResponse.Failure(it.error)
                }
            }
    }

    /**
     * A null NamePairs field maps to an empty category list rather than an error.
     */
    fun getRecipeCategories(): Single<ApiResponse<List<RecipeCategoryName>>> =
        externalRecipeApi.getRecipeCategoryNames("v1")
            .mapResponseValues { response -> response.NamePairs.orEmpty().map(::RecipeCategoryName) }
            .mapListResponses()

    fun getMireRix(recipeId: Int): Single<ApiResponse<List<app.recipe.RecipeComment>>> {
        return externalRecipeApi.getMireRix(recipeId, "v1")
            .map {
                // A missing comment list is treated as an empty one
                if (it.response()?.code() == 404) {
                    // A 404 becomes a successful empty list here, before mapResponseValues, so callers see
                    // Success with no comments instead of a Failure; other error codes still pass
                    // through unchanged.
                    Result.response(Response.success(listOf<RecipeComment>()))
                } else it
            }
            .mapResponseValues(valueMapper = { list -> list.mapNotNull { comment -> comment?.toModel() } })
            .mapListResponses()
    }

    /**
     * Comments that fail to map or are null are skipped by mapNotNull, so the result can be
     * shorter than the server list.
     */
    fun getRecipeRatings(recipeIds: List<Int>): Single<ApiResponse<List<RecipeRating2>>> {
        return externalRecipeApi.getRecipeRatings(recipeIds, "v1")
            .map {
                // A missing rating list is treated as an empty one
                if (it.response()?.code() == 404) {
                    // As in getMireRix, a 404 becomes an empty successful list, while other error
                    // codes pass through unchanged.
                    Result.response(Response.success(listOf<RecipeRating>()))
                } else it
            }
            .mapResponseValues(valueMapper = { list -> list.mapNotNull { rating -> rating?.toDomain() } })
            .mapListResponses()
    }

    /**
     * Recipes whose conversion yields null are left out of the returned list.
     */
    fun getRecipes(ids: List<Int>): Single<ApiResponse<List<Recipe>>> =
        externalRecipeApi.getRecipes(ids, "v1")
            .mapResponseValues(valueMapper = { list -> list.mapNotNull { recipe -> recipe.toDataRecipe() } })
            .mapListResponses()

    fun removeFavorite(recipeId: Int): Single<ApiResponse<Unit>> =
        externalRecipeApi.removeFavoriteRecipe(recipeId, "v1")
            .mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        // Matches addFavorite: missing data on Success errors the Single with the
                        // response code.
                        it.copy(data = it.data ?: throw EmptyResponseException(it.code))
                    }
                    is ApiResponse.Failure -> it
                }
            }

    /**
     * Missing data on Success becomes Unit, the same as addComment.
     */
    fun removeComment(recipeId: Int, commentId: Int): Single<ApiResponse<Unit>> {
        return externalRecipeApi.removeRecipeComment(recipeId, commentId, "v1")
            .mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        it.copy(data = it.data ?: Unit)
                    }
                    is ApiResponse.Failure -> it
                }
            }
    }

    /**
     * Same Success handling as addRating: a null body still counts as success.
     */
    fun removeRating(recipeId: Int): Single<ApiResponse<Unit>> {
        return externalRecipeApi.removeRecipeRating(recipeId, "v1")
            .mapResponseValues { }
            .map {
                when (it) {
                    is ApiResponse.Success -> {
                        it.copy(data = it.data ?: Unit)
                    }
                    is ApiResponse.Failure -> it
                }
            }
    }
}
