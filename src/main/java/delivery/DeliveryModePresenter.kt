/*
 * Coordinates a cart view and a delivery model, acting as the DeliveryTimesView that reacts to zip
 * code and pickup store changes. onStart subscribes to several model streams: one records whether
 * a zip code or delivery location exists, others keep the shared deliveryMode current, combine zip
 * code, session, store and delivery streams into one label for the view, and hide the loading
 * indicator when the configuration flag is true. The view callbacks branch on the latest
 * deliveryMode and do nothing while it is still null. Zip code and store changes first show the
 * cart as unavailable, then on failure navigate, roll back or show removed items. The tracking
 * flag survives recreation through the parcelable State.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable
import app.cart4.CartState
import app.cart4.StoreSelection
import app.cart4.ZipcodeWithLocation
import app.retry.RxFunctions
import app.ixradex.StringFormatter
import app.ixradex.materializeCrossingStart
import app.cache.ErrorReporter
import app.cache.Result2 as Result
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import logging.Logger
import mvp.BasePresenter2
import occ.model.OccPickupStore
import optional.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewState
import se.ixvalor.network.occ.cart.StoreSwitchException

class DeliveryModePresenter constructor(model: DeliveryPresenter) :
    BasePresenter2<CartView, DeliveryPresenter, DeliveryModePresenter.State>(model),
    DeliveryTimesView {

    class State(
        val hasTrackedEventDeliveryTimesOverviewEntered: Boolean
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads the single int written by writeToParcel, so any nonzero value restores
                    // true; the read and write order must stay in step.
                    return State(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (hasTrackedEventDeliveryTimesOverviewEntered) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (hasTrackedEventDeliveryTimesOverviewEntered != other.hasTrackedEventDeliveryTimesOverviewEntered) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals, which compares only the flag: true hashes to 1 and false to 0.
            return if (hasTrackedEventDeliveryTimesOverviewEntered) 1 else 0
        }

        override fun toString(): String {
            return "State(hasTrackedEventDeliveryTimesOverviewEntered=$hasTrackedEventDeliveryTimesOverviewEntered)"
        }
    }

    /**
     * Set on the first onStart and carried through createState and restoreState, so a restored
     * presenter keeps the value it saved.
     */
    private var hasTrackedEventEntered = false
    /**
     * Written only by the availability subscription in onStart and read by isLoading when the user
     * is logged in.
     */
    private var hasZipCode = false
    private var deliveryMode: CartState? = null

    /**
     * replay(1) with refCount shares one upstream subscription, hands late subscribers the latest
     * location, and disconnects when the last subscriber disposes; distinctUntilChanged drops
     * repeated values.
     */
    private val localSelectedStore = model.observeLocation().distinctUntilChanged().replay(1)
        .refCount()

    private fun refreshCurrentCart() {
        model
            .clearCart()
            .subscribe(RxFunctions.noOpAction(), RefreshCartErrorHandler())
    }

    /**
     * Logged in with no availability value yet means hasZipCode is still false, so this reports
     * loading; logged out, it asks the model directly.
     */
    override fun isLoading(): Boolean = if (model.isLoggedIn()) !hasZipCode else !model.hasZipcode()

    /**
     * Dispatches on the last known delivery mode and does nothing until the first delivery
     * emission sets it.
     */
    override fun showDatePicker() {
        deliveryMode?.let {
            when (it) {
                is CartState.ZipcodeState -> view.showLoadingIndicator()
                is CartState.StoreState -> view.dismissDialog()
                is CartState.EmptyState -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val hasZipCodeObs = model
            .observeSessionState()
            .map(ZipcodeNotEmptyMapper)

        val hasAnyDeliveryLocation = model
            .observeAddresses()
            .map(HasDeliveryLocationsMapper)

        // True when a zip code is set or any delivery location exists; false on error
        val zipCodeServiceAvailableObs =
            Observable.combineLatest(hasZipCodeObs, hasAnyDeliveryLocation, OrCombiner)
                .onErrorReturnItem(false)

        // After an upstream error, onErrorReturnItem emits false and completes, so hasZipCode
        // stays false until the next onStart.
        addDisposable(zipCodeServiceAvailableObs.subscribe(
            { hasZipCode = it },
            ChangeAddressErrorLogger
        ))

        // Update the current delivery mode
        addDisposable(model.observeDeliveries().subscribe {
            // An empty Optional sets deliveryMode back to null, which turns the mode-dependent
            // callbacks into no-ops.
            deliveryMode = it.get()
        })

        // Only the first start sets the flag; a restored true value is left alone.
        if (!hasTrackedEventEntered) {
            hasTrackedEventEntered = true
        }

        // Show the zip code or the selected pickup store name
        val zipcodeObs = model.observeZipcode().distinctUntilChanged()
        val chosenDeliveryModeObs = model.observeSessionState().distinctUntilChanged()
        val selectedPickupStoreIdentifierObs =
            model.observePickupStore().distinctUntilChanged()
        val deliveryModeObs = model.observeDeliveries().distinctUntilChanged()
        // Wraps the shared selected-store stream into Results, reports errors through
        // SelectedStoreErrorLogger, and unwraps the Optional so the combiner receives a nullable
        // store.
        val selectedPickupStoreResultObs =
            localSelectedStore.materializeCrossingStart(errorBlock = SelectedStoreErrorLogger)
                .map(SelectedStoreMapper).distinctUntilChanged()
        // combineLatest emits nothing until all five sources have emitted once. After that it
        // rebuilds the label on every change, so deliveryMode is also updated here. Identical
        // labels are dropped, and debounce passes only the last value after 250 ms of quiet.
        // Results are delivered on the main thread.
        addDisposable(
            Observable.combineLatest(
                zipcodeObs,
                chosenDeliveryModeObs,
                selectedPickupStoreIdentifierObs,
                deliveryModeObs,
                selectedPickupStoreResultObs,
                { zipCodeOrDefaultWithLocation, zipcodeOptional, selectedPickupStoreIdentifier, deliverModeConfig, selectedPickupStoreResult ->
                    val zipCodeOrName =
                        if (zipCodeOrDefaultWithLocation.location != null) {
                            // With a location but no zip code this yields an empty string, so the
                            // label becomes a space followed by the location.
                            val formattedZipCode = zipcodeOptional.get()?.let {
                                StringFormatter.formatWithGap(it)
                            } ?: ""
                            formattedZipCode + " " + zipCodeOrDefaultWithLocation.location
                        } else {
                            zipcodeOptional.get() ?: ""
                        }

                    this.deliveryMode = deliverModeConfig.get()

                    // A present pickup store identifier switches the label to the store name. The
                    // zip based label remains the fallback when no pickup store name is available.
                    if (selectedPickupStoreIdentifier is Optional.PresentOptional) {
                        selectedPickupStoreResult.map(
                            ZipcodeOrStoreNameMapper(
                                zipCodeOrName
                            )
                        )
                    } else {
                        Result.Success(zipCodeOrName)
                    }
                })
                .distinctUntilChanged()
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each label triggers navigation first and then passes the label to the
                        // view.
                        view.navigateToCheckout()

                        view.showZipcodeError(it)
                    },
                    TimeslotsErrorLogger
                )
        )

        // Only a true configuration value hides the indicator; false is ignored. The 250 ms
        // debounce runs before deduplication.
        addDisposable(
            model.observeConfiguration().debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribe(
                    { shoppingDisabledForAssignedStore ->
                        if (shoppingDisabledForAssignedStore) {
                            view.hideLoadingIndicator()
                        }
                    },
                    ShoppingDisabledErrorLogger
                )
        )

        // Runs after every subscription is in place and again on each onStart; a failure is only
        // logged and reported.
        refreshCurrentCart()
    }

    override fun showErrorMessage(message: String?) {
        // A null message becomes an empty zip code, and that value is both sent to the model and
        // tracked.
        val zipcode = message.orEmpty()
        view.showCartUnavailable()
        model
            .updateZipcode(zipcode)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The handler runs before ZipcodeErrorHandler logs the same error, and the 250 ms
                // delay plus observeOn keep these view calls on the main thread.
                view.navigateToCheckout()

                if (it is StoreSwitchException) {
                    it.removedCartItems?.let {
                        // Returns early only when a view is attached and the call yields a
                        // non-null value, leaving the loading indicator as it is. With no attached
                        // view, it falls through to the hide call.
                        attachedView?.showDeliveryItems(
                            null,
                            it.toList(),
                            zipcode
                        )?.let { return@doOnError }
                    }
                }
                attachedView?.hideLoadingIndicator()
            }
            .doOnComplete {
                // Tracking runs only after the update completes successfully, so failed updates
                // are never tracked.
                model.trackZipcode(zipcode)
            }
            .subscribe(
                RxFunctions.noOpAction(),
                ZipcodeErrorHandler()
            )
    }

    override fun showEmptyState() {
        // Nothing is tracked until a delivery mode has been observed.
        deliveryMode?.let {
            model.trackDelivery(it)
        }
    }

    /**
     * Uses the reverse of showDatePicker's mapping: a store mode shows the indicator and a zip
     * code mode dismisses the dialog.
     */
    override fun hideLoading() {
        deliveryMode?.let {
            when (it) {
                is CartState.StoreState -> view.showLoadingIndicator()
                is CartState.ZipcodeState -> view.dismissDialog()
                is CartState.EmptyState -> {}
            }
        }
    }

    /**
     * Only a zip code mode yields LoadingState; a null, store or empty mode all yield ErrorState.
     */
    override fun getNavigator(): DeliveryTimesOverviewState =
        if (deliveryMode is CartState.ZipcodeState) {
            DeliveryTimesOverviewState.LoadingState
        } else {
            DeliveryTimesOverviewState.ErrorState
        }

    override fun showItems(store: OccPickupStore) {
        view.showCartUnavailable()
        // Captured before selectStore so a failed switch can restore it if the model has already
        // changed its pickup store.
        val previous = model.getPickupStore()
        model
            .selectStore(store)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                view.navigateToCheckout()

                if (previous != model.getPickupStore()) {
                    model.setPickupStore(previous)
                }

                if (it is StoreSwitchException) {
                    it.removedCartItems?.let {
                        // When items were removed, this returns early and the loading indicator
                        // stays visible.
                        view.showDeliveryItems(store, it.toList(), null)

                        return@doOnError
                    }
                }
                attachedView?.hideLoadingIndicator()
            }
            .doOnComplete {
                // Runs only on successful completion and records the chosen store's identifier and
                // display name.
                model.trackStoreSelected(store.storeIdentifier.identifier, store.displayName)
            }
            .subscribe(
                RxFunctions.noOpAction(),
                PickupStoreErrorHandler()
            )
    }

    override fun showStoreDetails(timeSlot: String?, deliveryDate: String?, weekName: String?) {
        deliveryMode?.let {
            // Null arguments become empty strings, and the call is skipped entirely while no
            // delivery mode is known.
            model.selectDelivery(it, timeSlot.orEmpty(), deliveryDate.orEmpty(), weekName.orEmpty())
        }
    }

    override fun createState(): State {
        return State(hasTrackedEventEntered)
    }

    override fun restoreState(state: State?) {
        state?.apply {
            hasTrackedEventEntered = state.hasTrackedEventDeliveryTimesOverviewEntered
        }
    }

    object ZipcodeNotEmptyMapper : (Optional<String>) -> Boolean {
        override fun invoke(it: Optional<String>): Boolean {
            // Both an absent value and an empty string count as no zip code.
            return it.get()?.isNotEmpty() ?: false
        }
    }

    object HasDeliveryLocationsMapper :
        (Result<List<ZipcodeWithLocation>>) -> Boolean {
        override fun invoke(it: Result<List<ZipcodeWithLocation>>): Boolean {
            // A Result whose value is null or an empty list means no delivery location.
            return it.value?.isNotEmpty() ?: false
        }
    }

    object OrCombiner : (Boolean, Boolean) -> Boolean {
        override fun invoke(hasZipCode: Boolean, hasAnyDeliveryZipCodeLocation: Boolean): Boolean {
            // Availability holds when either source is true, so an empty zip code with a saved
            // location still counts as available.
            return hasZipCode || hasAnyDeliveryZipCodeLocation
        }
    }

    /**
     * This handler and the other loggers below log the throwable with a fixed message and report
     * it to ErrorReporter.
     */
    object ChangeAddressErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ErrorReporter.report(it)
            Logger.log.e(it, "Error in change delivery address flow")
        }
    }

    object SelectedStoreErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.log.e(it, "Error observing selected store")
            ErrorReporter.report(it)
        }
    }

    object SelectedStoreMapper :
        (Result<Optional<StoreSelection>>) -> Result<StoreSelection?> {
        override fun invoke(result: Result<Optional<StoreSelection>>): Result<StoreSelection?> {
            // Keeps the Result wrapper and replaces only its Optional payload with the nullable
            // store it contains.
            return result.map(ResultValueExtractor)
        }
    }

    object ResultValueExtractor : (Optional<StoreSelection>) -> StoreSelection? {
        override fun invoke(it: Optional<StoreSelection>): StoreSelection? {
            return it.get()
        }
    }

    /**
     * For a pickup selection named "Central" the result is "Central". If the selection is not a
     * pickup selection, is null, or its store is null, the default label is returned.
     */
    class ZipcodeOrStoreNameMapper(private val defaultName: String) :
        (StoreSelection?) -> String {
        override fun invoke(storeSelection: StoreSelection?): String {
            return storeSelection.let {
                if (it is StoreSelection.PickupStoreSelection) {
                    it.pickupStore?.displayName ?: defaultName
                } else {
                    defaultName
                }
            }
        }
    }

    object TimeslotsErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.log.e(it, "Error observing timeslots")
            ErrorReporter.report(it)
        }
    }

    object ShoppingDisabledErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.log.e(it, "Error observing shopping disabled for assigned store")
            ErrorReporter.report(it)
        }
    }

    /**
     * Used as the onError consumer of store selection, after doOnError has already updated the
     * view.
     */
    class PickupStoreErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.log.e(e, "Error setting pickup store")
            ErrorReporter.report(e)
        }
    }

    class ZipcodeErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.log.e(e, "Error observing setting zipcode")
            ErrorReporter.report(e)
        }
    }

    class RefreshCartErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.log.e(e, "Failed to refresh cart")
            ErrorReporter.report(e)
        }
    }
}
