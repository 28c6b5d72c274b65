/*
 * Declares the data operations a recipe detail screen depends on. One-shot reads and writes are
 * Single and Completable values, and changing state such as favorite status, comments, the user's
 * rating, login and profile comes as Observable streams. Most operations take no recipe argument,
 * so the recipe they act on comes from the implementation; the two shopping-list methods take it
 * explicitly.
 */
package app.recipedetail

import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional
import app.recipe.CommentId
import app.recipe.RecipeComment
import app.recipe.RecipeRating2
import se.ixvalor.data.recipes.Recipe
import app.shoppinglist.ShoppingList

interface RecipeDetailDataSource : BaseModel {

    /**
     * Nullable and synchronous, so a caller can read comments without subscribing.
     */
    val comments: List<RecipeComment>?

    fun fetchRecipe(): Single<Recipe>

    fun removeFromFavorites(): Completable
    fun removeRecipeRating(): Completable

    fun observeIsFavorite(): Observable<Optional<Boolean>>

    fun addRecipeToShoppingList(
        shoppingList: ShoppingList,
        recipe: Recipe
    ): Completable

    fun addIngredientsToShoppingList(
        shoppingList: ShoppingList,
        recipe: Recipe
    ): Completable

    fun deleteRecipeComment(commentId: CommentId): Completable
    fun deleteRecipe(): Completable
    fun observeComments(): Observable<List<RecipeComment>>
    fun addToRecipeBox(): Completable
    fun addToFavorites(): Completable
    fun observeUserInfo(): Observable<Optional<UserProfile>>
    fun observeUserRating(): Observable<Optional<RecipeRating2>>
    fun observeIsLoggedIn(): Observable<Boolean>
    fun addOrUpdateRating(rating: Int): Completable
    fun observePersistedComment(): Single<Optional<String>>
    fun fetchCommenterName(): Single<Optional<String>>
    fun clearCache()
    fun isLoggedIn(): Boolean
}
