/*
 * Data contract behind recipe search. Favorites change through Completables, and one-shot lookups
 * and searches return Singles. Recipe ids, category filters and user ratings arrive as Observable
 * streams.
 */
package recipesearch

import optional.Optional
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import mvp.BaseModel
import recipe.nav.SortOrder
import app.recipe.RecipeCategoryName
import app.recipe.RecipeRating2
import app.recipe.RecipeSearchResult
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import app.recipe.view.RecipeWithUserRating

interface RecipeSearchModel : BaseModel {

    fun addFavorite(recipe: Recipe): Completable

    fun fetchRecipeRatings(recipeIds: List<Int>): Single<List<RecipeWithUserRating>>

    fun observeRecipeIds(): Observable<Optional<List<Int>>>

    fun observeFilters(): Observable<List<RecipeCategoryName>>

    fun isSignedIn(): Boolean

    fun observeUserRatings(): Observable<List<RecipeRating2>>

    /**
     * RecipeDataSourceImpl forwards only the part of each facet's searchableName after its first
     * ";", or the whole name when it has none.
     */
    fun searchRecipes(
        query: String,
        categories: List<RecipeSearchFacet>,
        page: Int,
        pageSize: Int,
        sortOrder: SortOrder
    ): Single<RecipeSearchResult>

    fun removeFavorite(recipe: Recipe): Completable
}
