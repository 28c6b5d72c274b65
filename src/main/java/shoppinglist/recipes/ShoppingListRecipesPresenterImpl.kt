/*
 * Drives the shopping list recipes view by combining three streams: the model's recipes with
 * ratings, a loading flag and locally stored ratings. Each combined state becomes a list of
 * ShoppingListDetailRecipesItem values that is pushed to the view while started and reloaded when
 * refresh fires. Removal reads one loaded snapshot of the shopping list to find the recipe's
 * products before delegating to the model.
 */
package shoppinglist.recipes

import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.dropLoading
import app.cache.filterLoaded
import app.cache.isFailure
import app.recipe.RecipeRating2
import app.recipe.view.RecipeWithUserRating
import app.retry.RxFunctions
import app.ixradex.reloadOnEmission
import app.shoppinglist.ingredientsearch.ShoppingListObserver
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListDetailRecipesItem
import se.ixvalor.data.recipes.Recipe

internal class ShoppingListRecipesPresenterImpl(
    model: ShoppingListRecipesModel,
    private val shoppingListProvider: ShoppingListObserver
) :
    BasePresenter<ShoppingListRecipesView, ShoppingListRecipesModel>(model),
    ShoppingListRecipesPresenter {
    /**
     * Keeps its last value across stop and start, and its default of false lets combineLatest emit
     * without waiting for a setLoading call.
     */
    private val isLoadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    private val refreshSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override fun setLoading(isLoading: Boolean) {
        isLoadingSubject.onNext(isLoading)
    }

    override fun onStart() {
        super.onStart()
        val recipesWithRatingsFlow = model.observeRecipesWithRatings()
            .doOnNext {
                // Failures reach the view here and also become an ErrorItem in
                // combineRecipesState; dropLoading turns the nullable list result into the
                // non-null form the combiner expects.
                if (it.isFailure()) view.showError()
            }
            .doOnError {
                view.showError()
            }
            .map { it.dropLoading() }

        // combineLatest re-emits whenever any source changes; local rating errors become an empty
        // list so they never end the flow, and the final distinctUntilChanged skips identical item
        // lists.
        disposeOnStop(
            Observable.combineLatest(
                recipesWithRatingsFlow,
                isLoadingSubject.distinctUntilChanged(),
                model.observeUserRatings()
                    .doOnError { e ->
                        Logger.log.error(e, "Error observing local recipe ratings")
                        ErrorReporter.report(e)
                    }
                    .onErrorReturnItem(emptyList())
                    .distinctUntilChanged()
            ) { recipesWithUserRatingsResult: Result2<List<RecipeWithUserRating>>,
                isLoading: Boolean,
                localRecipeRatings: List<RecipeRating2> ->
                combineRecipesState(recipesWithUserRatingsResult, isLoading, localRecipeRatings)
            }
                .reloadOnEmission(refreshSubject)
                .doOnError { e ->
                    Logger.log.error(e, "3 Error in shopping list detail flow")
                    ErrorReporter.report(e)
                }
                .onErrorReturnItem(
                    listOf(ShoppingListDetailRecipesItem.ErrorItem)
                )
                .distinctUntilChanged()
                .subscribe(
                    { items -> view.showRecipes(items) },
                    { e ->
                        Logger.log.error(e, "Error in shopping list recipes flow")
                        ErrorReporter.report(e)
                    }
                )
        )
    }

    override fun onStop() {
        // Resets the flag so a later onStart, which gets the subject's latest value, does not
        // begin in edit mode.
        isLoadingSubject.onNext(false)
        super.onStop()
    }

    override fun refresh() {
        refreshSubject.onNext(Unit)
        // Both steps run: the presenter's own flow is reloaded and the shared shopping list is
        // asked to refresh.
        shoppingListProvider.refresh()
    }

    override fun removeRecipe(recipe: Recipe) {
        // Uses the first loaded shopping list, keeps products whose recipeId equals the recipe's
        // externalId and removes them with the recipe; success is ignored and errors are only
        // logged and reported.
        shoppingListProvider.observeSharedProducts()
            .filterLoaded()
            .firstOrError()
            .flatMapCompletable { shoppingList ->
                val recipeProducts = shoppingList.products.filter { product ->
                    product.recipeId == recipe.externalId
                }

                model.removeRecipeFromShoppingList(recipe, recipeProducts)
            }
            .subscribe(RxFunctions.noOpAction(), { e ->
                Logger.log.error(e, "Error removing recipe from shopping list")
                ErrorReporter.report(e)
            })
    }

    private fun combineRecipesState(
        recipesWithUserRatingsResult: Result2<List<RecipeWithUserRating>>,
        isLoading: Boolean,
        localRecipeRatings: List<RecipeRating2>
    ) = when (recipesWithUserRatingsResult) {
        is Result2.Success -> {
            val recipesWithUserRatings = recipesWithUserRatingsResult.data

            buildList {
                if (recipesWithUserRatings.isNotEmpty()) {
                    addAll(
                        recipesWithUserRatings.map {
                            val recipe = it.recipe
                            // Local ratings are looked up by recipe.id; e.g. a local 4 beats a
                            // fetched 2, and with neither rating the item's userRating is null.
                            val localRating = localRecipeRatings.firstOrNull { rating ->
                                rating.recipeId == it.recipe.id
                            }

                            // A locally stored rating takes precedence over the fetched one
                            val rating = localRating?.rating ?: it.userRating

                            // isInEditMode mirrors the loading flag, so every recipe item switches
                            // together when setLoading changes.
                            ShoppingListDetailRecipesItem.RecipeItem(
                                recipe = recipe,
                                userRating = rating,
                                isInEditMode = isLoading
                            )
                        }
                    )
                } else {
                    // An empty successful result shows a single EmptyItem instead of an empty
                    // list; Loading and Failure likewise map to one LoadingItem or ErrorItem.
                    add(ShoppingListDetailRecipesItem.EmptyItem)
                }
            }.toList()
        }

        is Result2.Loading -> listOf(ShoppingListDetailRecipesItem.LoadingItem)
        is Result2.Failure -> listOf(ShoppingListDetailRecipesItem.ErrorItem)
    }
}
