/*
 * Turns recipe search hits into a flow of promoted recipes that carry the user's favorite status
 * and rating. Recipes are fetched once by id, favorites follow login state, and ratings are
 * observed continuously. combine emits nothing until all three streams have produced a value.
 * Favorite and rating failures are replaced by fallbacks and reported, but a failed recipe fetch
 * fails the whole flow.
 */
package app.session.factory

import app.cache.ErrorReporter
import app.cart4.LoginManager
import app.recipe.RecipeSearchHit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import repositories.RecipeRepository
import se.ixvalor.coop.domain.recipe.CysaRoException
import se.ixvalor.data.recipes.Recipe

/**
 * Combines the promoted recipes with user-specific data (favorites and ratings).
 *
 * Favorites and ratings fail gracefully — if either fetch fails, the error is
 * reported and the recipes are still emitted without that data.
 */
internal class GetCysaRoUseCase(
    private val recipeRepository: RecipeRepository,
    private val userRepository: LoginManager,
) {

    fun getCysaRo(recipeSearchHits: List<RecipeSearchHit>): Flow<List<PromotedRecipe>> {
        val recipeIds = recipeSearchHits.map { hit -> hit.id }
        return combine(
            recipesFlowForIds(recipeIds = recipeIds),
            userFavoriteIdsFlow().catch { e ->
                emit(null)
                // Emitting null first keeps combine running and makes every isUserFavorite null;
                // the favorites stream then stays finished, so later login changes are ignored.
                ErrorReporter.report(
                    CysaRoException("getUserFavorites", e)
                )
            },
            recipeRepository
                .observeRecipeRatings(recipeIds)
                .asFlow()
                .catch { e ->
                    emit(emptyList())
                    // With an empty list firstOrNull never matches, so every userRating becomes
                    // null from then on.
                    ErrorReporter.report(
                        CysaRoException("observeRecipeRatings", e)
                    )
                }
        ) { recipes, favorites, ratings ->
            recipes.map { recipe ->
                PromotedRecipe(
                    recipe = recipe,
                    isUserFavorite = favorites?.contains(recipe.externalId),
                    userRating = ratings?.firstOrNull { it.recipeId == recipe.externalId }?.rating,
                )
            }
        }
    }

    /**
     * Emits a single list, which combine reuses on every favorites or ratings update.
     */
    private fun recipesFlowForIds(recipeIds: List<Int>): Flow<List<Recipe>> = flow {
        val recipes = recipeRepository.fetchRecipesById(ids = recipeIds).await()
        emit(value = recipes)
    }

    private fun userFavoriteIdsFlow(): Flow<List<Int>?> =
        userRepository
            .observeIsLoggedIn()
            .asFlow()
            .flatMapLatest { loggedIn ->
                when {
                    // flatMapLatest cancels the favorites observation on logout and switches to a
                    // single null.
                    loggedIn ->
                        recipeRepository
                            .observeRecipeIds()
                            .asFlow()
                            .map { result -> result.get() }

                    else -> flowOf(null)
                }
            }
}
