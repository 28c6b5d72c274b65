/*
 * Defines the model contract for a recipe group: streams of its recipes, local favorite ids and
 * user ratings, adding and removing favorites, and reading login state and a cache key.
 */
package app.recipes.group

import app.cache.Result2
import optional.Optional
import app.recipe.RecipeRating2
import app.recipe.view.RecipeWithUserRating
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import se.ixvalor.data.recipes.Recipe

interface RecipeGroupSource : BaseModel {

    fun addFavorite(recipe: Recipe): Completable

    fun observeLocalFavorites(): Observable<Optional<List<Int>>>

    fun isLoggedIn(): Boolean

    fun observeUserRatings(): Observable<List<RecipeRating2>>

    fun observeRecipes(): Observable<Result2<List<RecipeWithUserRating>>>

    fun getCacheKey(): String

    fun removeFavorite(recipe: Recipe): Completable
}
