/*
 * Keeps the checked ingredient ids in a BehaviorSubject and turns each emission into list items
 * for the view. While started, each new set goes through the item builder. A build error is
 * logged, reported and replaced by a single placeholder item, and a list equal to the previous one
 * is skipped. Toggling edits the current set and emits it again. saveState copies the set into a
 * parcelable State, which restoreState pushes back into the subject.
 */
package app.provision

import android.os.Parcelable
import app.cache.ErrorReporter
import app.cooking.ingredients.IngredientsItem
import app.cooking.ingredients.IngredientsItemBuilder
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter
import timber.log.Timber

class IngredientSelectionPresenterImpl(
    model: IngredientSelectionModel,

    initialCheckedIds: Set<Int>,

    private val ingredientsComposer: IngredientsItemBuilder
) : IngredientSelectionPresenter, BasePresenter<IngredientSelectionView, IngredientSelectionModel>(model) {

    /**
     * Seeded with a mutable copy so toggleIngredient can edit the set directly.
     */
    private val checkedIds = BehaviorSubject.createDefault(initialCheckedIds.toMutableSet())

    override fun onStart() {
        super.onStart()

        disposeOnStop(
            checkedIds
            .map(ingredientsComposer::buildItems)
                .doOnError {
                    Timber.e(it, "Error in ingredients flow")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(listOf(IngredientsItem.PlaceholderItem))
            .distinctUntilChanged()
            .subscribe(
                {
                    view.showIngredients(it)
                },
                {
                    Timber.e(it, "Error in checking instruction")
                    ErrorReporter.report(it)
                }
            )
        )
    }

    override fun saveState() = State(checkedIds.value ?: emptySet())
    override fun restoreState(savedState: Parcelable?) {
        super.restoreState(savedState)

        if (savedState is State) {
            // Copied into a mutable set so later toggles can modify it.
            checkedIds.onNext(savedState.checkedIds.toMutableSet())
        }
    }

    override fun toggleIngredient(itemId: Int) {

        // The current set is updated in place and emitted again
        val newIds = (checkedIds.value ?: mutableSetOf())

        // Example: with {3, 5}, toggling 5 leaves {3} and toggling 7 gives {3, 7}.
        if (newIds.contains(itemId)) {
            newIds.remove(itemId)
        }
        else {
            newIds += itemId
        }

        checkedIds.onNext(newIds)
    }

    override fun getCheckedIngredientIds(): Set<Int> {
        return checkedIds.value ?: emptySet()
    }

    /**
     * Captures state for [IngredientSelectionPresenter] like checked ingredients.
     */
    @Parcelize
    data class State(
        val checkedIds: Set<Int>
    ) : Parcelable
}
