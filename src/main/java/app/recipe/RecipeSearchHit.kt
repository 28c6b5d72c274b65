package app.recipe

/**
 * One recipe found by a recipe search.
 */
data class RecipeSearchHit(
    val id: Int,
    val externalId: Int?,
    val name: String,
    val imageUrl: String?,
    val time: String?,
    val rating: Double?,
)
