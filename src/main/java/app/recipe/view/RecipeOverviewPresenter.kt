/*
 * Describes the data source for the recipe overview screen as a BaseModel. Fetch and observe
 * methods return RxJava Single, Observable or Completable streams, while the get methods return
 * values synchronously and are nullable so that "no value yet" can be told apart.
 */
package app.recipe.view

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional
import app.recipe.RecipeRating2
import se.ixvalor.data.recipes.Recipe

interface RecipeOverviewPresenter : BaseModel {
    /**
     * The outer null and the inner Optional mean different things: not yet loaded versus what the
     * repository reported.
     */
    fun getLocalRecipeIds(): Optional<List<Int>>?
    fun getSearchRecipes(): List<RecipeWithUserRating>?
    fun getPromoRecipes(): List<RecipeWithUserRating>?
    fun getTotalPages(): Optional<Int>?
    fun fetchPromoRecipes(): Single<List<RecipeWithUserRating>>
    fun fetchMoreRecipes(page: Int, pageSize: Int): Single<List<RecipeWithUserRating>>
    fun observeRecipes(): Observable<List<RecipeWithUserRating>>
    fun getSearchQuery(): String?
    fun fetchTotalPages(): Single<Int>
    fun addFavorite(recipe: Recipe): Completable
    fun removeFavorite(recipe: Recipe): Completable
    fun observeUserRatings(): Observable<List<RecipeRating2>>
    fun observeLocalRecipeIds(): Observable<Optional<List<Int>>>
    fun isLoggedIn(): Boolean
    fun clearCache()
}
