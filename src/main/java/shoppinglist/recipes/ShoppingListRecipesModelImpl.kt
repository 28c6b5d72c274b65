/*
 * Implements the recipe model for one shopping list by chaining RxJava streams from the shared
 * shopping list and the recipe repository. The recipe IDs on the loaded list drive a fetch of the
 * recipes, then a one-shot read of their ratings, and each recipe is paired with its rating. The
 * latest paired list is kept in cachedRecipes for materializeWithStart. Every public stream
 * subscribes on the io scheduler and delivers on the Android main thread.
 */
package shoppinglist.recipes

import app.cache.Result2
import app.cache.ErrorReporter
import app.cache.filterLoaded
import repositories.RecipeRepository
import app.cart4.ShoppingListRepository
import app.recipe.RecipeRating2
import app.recipe.view.RecipeWithUserRating
import app.ixradex.materializeWithStart
import app.shoppinglist.ShoppingListProduct
import app.shoppinglist.ingredientsearch.ShoppingListObserver
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import se.ixvalor.data.recipes.Recipe

internal class ShoppingListRecipesModelImpl(
    private val shoppingListId: Int,
    private val shoppingListProvider: ShoppingListObserver,
    private val shoppingListRepository: ShoppingListRepository,
    private val recipeRepository: RecipeRepository
) : ShoppingListRecipesModel {
    // Last loaded recipes, handed to the flow as its start value
    private var cachedRecipes: List<RecipeWithUserRating>? = null

    /**
     * Only called with a non-empty ID list, because the empty case is answered locally in
     * observeRecipesWithRatings.
     */
    private fun fetchRecipes(recipeIds: List<Int>): Single<List<Recipe>> {
        return recipeRepository.fetchRecipesById(recipeIds)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeUserRatings(): Observable<List<RecipeRating2>> {
        return recipeRepository.observeLocalRatings()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun removeRecipeFromShoppingList(
        recipe: Recipe,
        recipeProducts: List<ShoppingListProduct>
    ): Completable {
        // Calls the repository's remove operation for the recipe and its products on this list.
        return shoppingListRepository.removeRecipeWithProducts(
            shoppingListId,
            recipe,
            recipeProducts
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeRecipesWithRatings(): Observable<Result2<List<RecipeWithUserRating>?>> {
        return shoppingListProvider.observeSharedProducts()
            .filterLoaded()
            .map { it.recipeIds }
            .distinctUntilChanged()
            .switchMapSingle { recipeIds ->
                if (recipeIds.isNotEmpty()) {
                    // switchMapSingle drops an unfinished fetch when a newer ID list arrives, and
                    // the distinctUntilChanged above skips refetching when products change but the
                    // recipe IDs stay the same.
                    fetchRecipes(recipeIds)
                } else {
                    // An empty ID list skips the repository fetch and yields an empty recipe list,
                    // which still passes through the rating step.
                    Single.just(emptyList())
                }
            }
            .switchMapSingle { recipes ->
                val recipeIds = recipes.map { it.externalId }
                // Takes only the first ratings emission; if it fails, the error is reported and
                // the recipes are still returned, each with a null rating.
                recipeRepository.observeRecipeRatings(recipeIds)
                    .firstOrError()
                    .doOnError { e ->
                        Logger.log.error("Error fetching recipe ratings")
                        ErrorReporter.report(e)
                    }
                    .onErrorReturnItem(emptyList())
                    .map { ratings ->
                        recipes.map { recipe ->
                            val recipeRating = ratings.firstOrNull {
                                // Matches on externalId and keeps the first hit, e.g. recipes 7
                                // and 9 with a rating only for 7 give 7 its rating and 9 a null
                                // userRating.
                                it.recipeId == recipe.externalId
                            }

                            RecipeWithUserRating(
                                recipe = recipe,
                                userRating = recipeRating?.rating
                            )
                        }
                    }
            }
            .doOnNext { recipes ->
                cachedRecipes = recipes
            }.materializeWithStart(
                startWithBlock = { cachedRecipes },
                errorBlock = { e ->
                    Logger.log.error(e, "Error fetching recipes")
                    ErrorReporter.report(e)
                }
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
