/*
 * Tracks which instruction steps the user has checked and renders the item list built from them. A
 * BehaviorSubject holds the checked set, and each toggle or restore pushes it again. The ItemStore
 * builds items from the set, and lists equal to the previous one are skipped. The set can also be
 * read directly or saved as a Parcelable State.
 */
package app.instructions

import android.os.Parcelable
import app.injection.InstructionsItem as ConsumerInstructions
import app.injection.ItemStore
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import logging.Logger
import mvp.BasePresenter
import app.cache.ErrorReporter

class InstructionsPresenter(
    model: InstructionsModel,
    initialCheckedSteps: Set<Int>,
    private val instructionsComposer: ItemStore,
) : BasePresenter<InstructionsView, InstructionsModel>(model), InstructionsPresenterApi {

    /**
     * The initial steps are copied into a mutable set, which toggleStep later edits in place.
     */
    private val checkedSteps =
        BehaviorSubject.createDefault<MutableSet<Int>>(initialCheckedSteps.toMutableSet())

    override fun onStart() {
        super.onStart()
        // A build failure is logged and reported, then the stream emits only Ingredients and
        // completes; distinctUntilChanged drops repeated equal lists.
        checkedSteps
            .map<List<ConsumerInstructions>> { instructionsComposer.buildItems(it) }
            .doOnError { e ->
                Logger.instance.e(e, "Error in instructions flow")
                ErrorReporter.report(e)
            }
            .onErrorReturnItem(listOf(ConsumerInstructions.Ingredients))
            .distinctUntilChanged()
            .subscribe(
                { view.showItems(it) }
            ) { e ->
                Logger.instance.e(e, "Error in checking instruction")
                ErrorReporter.report(e)
            }
            .disposeOnStop()
    }

    override fun toggleStep(step: Int) {
        // The same set instance is edited and re-emitted. For example, toggling 2 on {1, 2} emits
        // {1}.
        val updatedSteps = checkedSteps.value ?: mutableSetOf()
        if (updatedSteps.contains(step)) {
            updatedSteps.remove(step)
        } else {
            updatedSteps.add(step)
        }
        checkedSteps.onNext(updatedSteps)
    }

    override fun saveState(): Parcelable {
        return State(checkedSteps.value ?: emptySet())
    }

    override fun getCheckedSteps(): Set<Int> {
        return checkedSteps.value ?: emptySet()
    }

    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        // Any other Parcelable, or null, leaves the checked steps unchanged.
        if (state is State) {
            checkedSteps.onNext(state.checkedSteps.toMutableSet())
        }
    }

    /**
     * Holds the saved state of the instructions presenter.
     *
     * @param checkedSteps The checked instruction steps.
     */
    @Parcelize
    data class State(
        val checkedSteps: Set<Int>
    ) : Parcelable
}
