/*
 * Models one entry of a promoted recipe list, either a placeholder or a real recipe. The optional
 * fields are null in the base class. RecipeItem reads id, name, image, rating and time from its
 * Recipe on each access.
 */
package cysaro

import se.ixvalor.data.recipes.Recipe

sealed class PromotedRecipeItem {
    abstract val id: Int
    abstract val name: String

    open val recipe: Recipe? = null
    open val userFavorite: Boolean? = null
    open val userRating: Int? = null
    open val imageUrl: String? = null
    open val avgRating: Float? = null
    open val totalTime: String? = null

    /**
     * The default name is twenty dashes.
     */
    data class Placeholder(
        override val id: Int,
        override val name: String = "-".repeat(20)
    ) : PromotedRecipeItem()

    /**
     * userFavorite and userRating are stored values, not read from recipe.
     */
    class RecipeItem(
        override val recipe: Recipe,
        override val userFavorite: Boolean?,
        override val userRating: Int?,
    ) : PromotedRecipeItem() {
        override val id: Int get() = recipe.id
        override val name: String get() = recipe.name
        override val imageUrl: String? get() = this.recipe.imageUrl
        /**
         * A null average rating stays null.
         */
        override val avgRating: Float? get() = this.recipe.avgRating?.toFloat()
        override val totalTime: String? get() = this.recipe.totalTime
    }
}
