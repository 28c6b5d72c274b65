/*
 * Passes both model operations to the recipe repository, subscribing on the IO scheduler and
 * delivering results on the Android main thread, so presenter callbacks can touch the view
 * directly.
 */
package app.factories.recipes

import app.recipe.RecipeCategoryName
import app.recipe.RecipeSearchResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repositories.RecipeRepository

class RecipeFilterModelImpl(
        private val recipeRepository: RecipeRepository
) : RecipeFilterModel {

    /**
     * The getter builds a new chain on each read, so every access opens its own repository
     * subscription.
     */
    override val categories: Observable<List<RecipeCategoryName>>
        get() = recipeRepository.observeRecipeCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    override fun searchRecipes(query: String?, categories: List<String>): Single<RecipeSearchResult> =
            recipeRepository.searchPersonalizedRecipes(query, categories, 0, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

}
