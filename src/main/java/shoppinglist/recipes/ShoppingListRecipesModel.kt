/*
 * Model contract for a shopping list's recipe screen: streams of local ratings and of the list's
 * recipes paired with ratings wrapped in Result2, plus a Completable that removes a recipe
 * together with its products.
 */
package shoppinglist.recipes

import app.cache.Result2
import app.recipe.RecipeRating2
import app.recipe.view.RecipeWithUserRating
import app.shoppinglist.ShoppingListProduct
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import se.ixvalor.data.recipes.Recipe

internal interface ShoppingListRecipesModel : BaseModel {
    fun observeUserRatings(): Observable<List<RecipeRating2>>
    fun removeRecipeFromShoppingList(
        recipe: Recipe,
        recipeProducts: List<ShoppingListProduct>
    ): Completable

    fun observeRecipesWithRatings(): Observable<Result2<List<RecipeWithUserRating>?>>
}
