/*
 * Drives the pickup store flow. On the first onStart it asks the model and shows Outcome.Success
 * when selection is needed, otherwise Failure. Outcomes pushed by emitAction then reach the
 * navigator through a relay that is subscribed on each start.
 */
package app.di.client

import android.os.Parcelable
import app.cache.ErrorReporter
import kotlinx.parcelize.Parcelize
import logging.Logger
import mvp.BasePresenter
import io.reactivex.subjects.PublishSubject
import state.Outcome

class PickupStorePresenter(
    model: PickupStoreModel,
) : BasePresenter<PickupStoreNavigator, PickupStoreModel>(model), PickupStoreView {

    private var navigationInitialized = false
    private val choiceRelay = PublishSubject.create<Outcome>()

    override fun onStart() {
        super.onStart()

        if (!navigationInitialized) {
            if (model.needsPickupStoreSelection()) {
                view.showChoice(Outcome.Success)
            } else {
                view.showChoice(Outcome.Failure)
            }
            navigationInitialized = true
        }

        // PublishSubject keeps no history, so emitAction calls made between stop and the next
        // start are lost. The subscription is disposed on stop and renewed on every start.
        choiceRelay.subscribe(
            { view.showChoice(it) },
            {
                Logger.e(it, "Error in find pickup store navigation")
                ErrorReporter.report(it)
            })
            .disposeOnStop()
    }

    override fun emitAction() {
        choiceRelay.onNext(Outcome.Failure)
    }

    @Parcelize
    data class State(val hasInitializedNavigation: Boolean) : Parcelable
    override fun saveState(): Parcelable = State(navigationInitialized)

    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)
        (parcelable as? State)?.let {
            navigationInitialized = it.hasInitializedNavigation
        }
    }

    override fun close() {
        view.navigateBack()
    }
}
