/*
 * Supplies the recipe filter with a stream of category names and a one-shot search by query and
 * categories.
 */
package app.factories.recipes

import mvp.BaseModel
import app.recipe.RecipeCategoryName
import app.recipe.RecipeSearchResult
import io.reactivex.Observable
import io.reactivex.Single

interface RecipeFilterModel : BaseModel {

    val categories: Observable<List<RecipeCategoryName>>

    fun searchRecipes(query: String?, categories: List<String>): Single<RecipeSearchResult>

}
