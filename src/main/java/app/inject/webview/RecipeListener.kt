/*
 * Callback that receives a cooking ingredients fragment and can be written as a lambda.
 */
package app.inject.webview

import app.cooking.ingredients.CookingIngredientsFragment

fun interface RecipeListener{
    fun accept(fragment: CookingIngredientsFragment)
}
