/*
 * Turns promoted recipe ids into UI state for a list of recipes and lets the UI mark or unmark one
 * as a favorite. Each id list from the ids use case is looked up through the CysaRo use case, and
 * each result becomes a RecipeItem inside Success. The state starts as PlaceholderRecipeItems and
 * switches to NoRecipeItems on any failure. Favorite changes go straight to the recipe repository
 * in viewModelScope, so they are cancelled when the view model is cleared.
 */
package cysaro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.ErrorReporter
import app.cart4.RemoteConfigRepository2
import app.session.factory.GetPromotedRecipeIdsUseCase
import app.session.factory.GetCysaRoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import repositories.RecipeRepository

internal class CysaRoViewModel(
    remoteConfigRepository: RemoteConfigRepository2,
    getPromotedRecipeIdsUseCase: GetPromotedRecipeIdsUseCase,
    getCysaRoUseCase: GetCysaRoUseCase,
    private val recipeRepository: RecipeRepository,
) : ViewModel() {

    val promotedIdsConfig = remoteConfigRepository.homeCysaRoCategoryTitle

    /**
     * flatMapLatest drops the recipe lookup for an older id list as soon as a new list arrives. An
     * empty list maps straight to EmptyRecipeItems without calling getCysaRo. The flow
     * keeps running 5 seconds after the last subscriber leaves, so a brief resubscribe keeps the
     * last value.
     */
    val cysaRoUiState: StateFlow<PromotedRecipeItems> = getPromotedRecipeIdsUseCase.recipeIdsFlow()
        .flatMapLatest { ids ->
            if (ids.isEmpty()) flowOf<PromotedRecipeItems>(PromotedRecipeItems.EmptyRecipeItems) else getCysaRoUseCase.getCysaRo(ids)
                .map { recipeItems ->
                    PromotedRecipeItems.Success(recipeItems.map { recipeItem ->
                        PromotedRecipeItem.RecipeItem(
                            recipe = recipeItem.recipe, userFavorite = recipeItem.isUserFavorite, userRating =
                            recipeItem.userRating
                        )
                    })
                }
        }
        .catch { cause ->
            ErrorReporter.report(Exception("promotedRecipeUiState error", cause))
            // This catch sits after flatMapLatest, so it handles errors from the id flow and from
            // any lookup; once NoRecipeItems is emitted the upstream collection has ended, and the
            // state keeps that value.
            emit(PromotedRecipeItems.NoRecipeItems)
        }.stateIn(
            scope = viewModelScope, started = SharingStarted.WhileSubscribed(5_000), initialValue = PromotedRecipeItems.PlaceholderRecipeItems
        )

    /**
     * Only a RecipeItem is acted on; any other PromotedRecipeItem makes this call do nothing. True
     * adds the favorite and false removes it.
     */
    fun updateRecipeFavorite(recipe: PromotedRecipeItem, isFavorite: Boolean){
        (recipe as? PromotedRecipeItem.RecipeItem)?.let{
            viewModelScope.launch(Dispatchers.IO) {
                val completable =
                    if (isFavorite) recipeRepository.addFavorite(it.recipe) else recipeRepository.removeFavorite(it.recipe)
                // onErrorComplete turns a failed add or remove into completion, so await does not
                // throw and the error is not reported.
                completable
                    .onErrorComplete()
                    .await()
            }
        }
    }
}
