/*
 * Backs the recipe search model by forwarding each call to the recipe repository, or to the login
 * manager for the sign-in check, and adds only scheduling to the repository streams.
 * fetchRecipeRatings alone combines two sources: it loads recipes by id, takes the first ratings
 * emission for their external ids and attaches a rating to each recipe.
 */
package recipesearch

import optional.Optional
import app.cache.ErrorReporter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import logging.Logger
import recipe.nav.SortOrder
import app.recipe.RecipeCategoryName
import app.recipe.RecipeRating2
import app.recipe.RecipeSearchResult
import app.cart4.LoginManager
import repositories.RecipeRepository
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import app.recipe.view.RecipeWithUserRating

/**
 * Every Rx call here subscribes on io.reactivex.schedulers.Schedulers.io() and delivers on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); only isSignedIn answers
 * synchronously.
 */
class RecipeDataSourceImpl(
    private val recipeRepository: RecipeRepository,
    private val userRepository: LoginManager,
) : RecipeSearchModel {

    /**
     * Returns the repository's Completable with scheduling only, so its completion or error
     * reaches the caller unchanged.
     */
    override fun addFavorite(recipe: Recipe): Completable =
        recipeRepository.addFavorite(recipe)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Take recipes with external ids 5 and 9, and ratings that hold only recipeId 9 with rating 4:
     * the result pairs 5 with null and 9 with 4, in fetchRecipesById order. If two ratings share
     * an id, the first one wins. A ratings stream that completes empty fails firstOrError, so it
     * also yields null ratings.
     */
    override fun fetchRecipeRatings(recipeIds: List<Int>): Single<List<RecipeWithUserRating>> =
        recipeRepository.fetchRecipesById(recipeIds).flatMap { recipes ->
            recipeRepository.observeRecipeRatings(recipes.map { it.externalId }).firstOrError()
                .doOnError { error ->
                    Logger.log2.error("Error fetching recipe ratings")
                    // A failed ratings lookup is logged and reported, then replaced by an empty
                    // list, so recipes still return with null ratings. A failure in
                    // fetchRecipesById is not caught here.
                    ErrorReporter.report(error)
                }.onErrorReturnItem(emptyList())
                .map { userRatings ->
                    recipes.map { recipe ->
                        RecipeWithUserRating(
                            recipe = recipe,
                            userRating = userRatings.find { it.recipeId == recipe.externalId }?.rating
                        )
                    }
                }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())


    /**
     * The repository stream passes through as is, empty Optionals included; nothing handles
     * errors, so an error ends the stream.
     */
    override fun observeRecipeIds(): Observable<Optional<List<Int>>> =
        recipeRepository.observeRecipeIds()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Categories come straight from the repository with no mapping or filtering.
     */
    override fun observeFilters(): Observable<List<RecipeCategoryName>> =
        recipeRepository.observeRecipeCategories()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Reads hasCurrentUser at call time; a later sign-in or sign-out is seen only on the next
     * call.
     */
    override fun isSignedIn(): Boolean = userRepository.hasCurrentUser

    /**
     * This stream is separate from the observeRecipeRatings stream that fetchRecipeRatings uses,
     * and the two are not merged here.
     */
    override fun observeUserRatings(): Observable<List<RecipeRating2>> =
        recipeRepository.observeLocalRatings()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Facets are sent as their searchableName without its leading category id, as the repository
     * keeps the part before ";" of each; an empty list sends none.
     */
    override fun searchRecipes(query: String, categories: List<RecipeSearchFacet>, page: Int, pageSize: Int, sortOrder: SortOrder): Single<RecipeSearchResult> =
        recipeRepository.searchPersonalizedRecipes(
            query = query,
            categories = categories.map { it.searchableName.substringAfter(";") },
            page = page,
            pageSize = pageSize,
            sortOrder = sortOrder
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Counterpart of addFavorite: the repository's Completable with only scheduling added.
     */
    override fun removeFavorite(recipe: Recipe): Completable =
        recipeRepository.removeFavorite(recipe)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
