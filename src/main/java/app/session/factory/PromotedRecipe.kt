package app.session.factory

import se.ixvalor.data.recipes.Recipe

/**
 * A promoted recipe, enriched with whether the user has favorited it and the
 * user's own rating of it.
 */
class PromotedRecipe(
    val recipe: Recipe,
    val isUserFavorite: Boolean?,
    val userRating: Int?,
)
