package app.session.factory

import app.cart4.RemoteConfigRepository2
import app.recipe.RecipeSearchHit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import repositories.RecipeRepository

/**
 * Loads the search hits of the promoted recipes, taken from the recipe category
 * whose identifier comes from remote config.
 *
 * Emits an empty list when no category identifier is configured.
 */
internal class GetPromotedRecipeIdsUseCase(
    remoteConfigRepository: RemoteConfigRepository2,
    private val recipeRepository: RecipeRepository,
) {

    /**
     * The identifier is read once, when the use case is built, so later remote config changes do
     * not reach an existing instance.
     */
    private val promotedListId = remoteConfigRepository.homeCysaRoCategoryIdentifier

    /**
     * Only the first 20 hits of the category are requested, starting at offset 0.
     */
    fun recipeIdsFlow(): Flow<List<RecipeSearchHit>> {
        val identifier = promotedListId
        return when {
            identifier == null -> flowOf(emptyList())
            else -> recipeRepository
                .searchRecipesInCategory(page = 0, pageSize = 20, category = identifier)
                .toObservable()
                .asFlow()
                .map { response -> response.items }
        }
    }
}
