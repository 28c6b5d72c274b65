/*
 * Joins the source's recipe stream with the stored favourite ids and turns each combined value
 * into the view's rows. attachView must come before start, since rows and the title reach the view
 * only while it is set. Each start adds one subscription and stop or detachView clears it, so one
 * of them must run before the next start or two subscriptions feed the view.
 */
package app.recipes.group

import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.recipe.view.RecipeWithUserRating
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import logging.Logger
import optional.Optional
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailItem
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.EmptyStateDataWrapper
import se.ixvalor.data.recipes.Recipe

/**
 * Lists one recipe group: a loading row until the recipes arrive, then a header with their count
 * and the recipes marked with the user's favourites and ratings; an empty group shows the empty
 * state, a failure the error row. Favouriting needs a logged-in user.
 */
class RecipeGroupPresenter(
    private val recipeGroupType: RecipeGroupType,
    private val source: RecipeGroupSource,
) : RecipeFavoriteListener {

    /**
     * Null before attachView and after detachView; updates arriving then are dropped by the safe
     * calls.
     */
    private var view: RecipeGroupView? = null
    /**
     * Holds the group subscription and every favourite change; clear, not dispose, keeps it usable
     * for the next start.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: RecipeGroupView) {
        this.view = view
    }

    override fun detachView() {
        view = null
        disposables.clear()
    }

    override fun start() {
        if (recipeGroupType == RecipeGroupType.PROMO) {
            view?.setTitle(source.getCacheKey())
        }
        // Favourites start with an empty Optional, so the first recipe result is shown without
        // waiting for the favourites stream; a missing list is read as no favourites.
        disposables.add(
            Observable.combineLatest(
                source.observeRecipes(),
                source.observeLocalFavorites().startWith(Optional.empty<List<Int>>()),
                BiFunction { result: Result2<List<RecipeWithUserRating>>, favorites: Optional<List<Int>> ->
                    result to favorites.value.orEmpty()
                },
            )
                .subscribe(
                    { (result, favorites) -> view?.showItems(itemsOf(result, favorites)) },
                    { error ->
                        Logger.log.error(error, "Error observing recipe group")
                        // An error ends the combined stream, so the error row stays until start
                        // subscribes again.
                        ErrorReporter.report(error)
                        view?.showItems(listOf(RecipeCategoryDetailItem.ErrorItem))
                    },
                ),
        )
    }

    override fun stop() {
        disposables.clear()
    }

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?) {}

    override fun onFavoriteChanged(recipe: Recipe, isFavorite: Boolean) {
        if (!source.isLoggedIn()) {
            view?.showNotLoggedInDialog()
            return
        }
        // Errors from the change are only logged and reported; the view is not told.
        val change = if (isFavorite) source.addFavorite(recipe) else source.removeFavorite(recipe)
        disposables.add(
            change.subscribe({}, { error ->
                Logger.log.error(error, "Error changing favourite")
                ErrorReporter.report(error)
            }),
        )
    }

    /**
     * Example: Success with three recipes gives four rows, a header counting 3 and then the three
     * recipes; Success with none gives only the empty-state row; a result that is neither Success
     * nor Failure shows the loading row.
     */
    private fun itemsOf(result: Result2<List<RecipeWithUserRating>>, favorites: List<Int>): List<RecipeCategoryDetailItem> =
        when (result) {
            is Result2.Success -> {
                val recipes = result.value
                if (recipes.isEmpty()) {
                    listOf(RecipeCategoryDetailItem.Empty(EmptyStateDataWrapper(messageRes = R.string.recipe_no_recipes)))
                } else {
                    // A recipe is a favourite when its externalId is among the ids; the flag is
                    // null rather than false for a logged-out user.
                    listOf(RecipeCategoryDetailItem.SectionHeader(recipes.size)) + recipes.map {
                        RecipeCategoryDetailItem.RecipeItem(
                            it.recipe,
                            if (source.isLoggedIn()) favorites.contains(it.recipe.externalId) else null,
                            it.userRating,
                        )
                    }
                }
            }
            is Result2.Failure -> listOf(RecipeCategoryDetailItem.ErrorItem)
            else -> listOf(RecipeCategoryDetailItem.LoadingItem)
        }
}
