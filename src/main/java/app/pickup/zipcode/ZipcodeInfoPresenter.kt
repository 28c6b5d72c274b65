/*
 * Drives the zipcode info screen. On start it combines four sources into a list of items for the
 * view: the zipcode's location, whether the cart is empty, the pickup-store result and a shared
 * loading flag. Two actions, confirming the zipcode without a store and picking a specific store,
 * each run model Completables. These raise the loading flag on subscribe and clear it when they
 * terminate, so the store items and the button are rebuilt with the current loading state. A
 * StoreSwitchException that carries removed cart entries opens a cart-conflict prompt, any other
 * failure finishes the flow, and every error is logged and reported.
 */
package app.pickup.zipcode

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.ZipcodeWithLocation
import app.retry.RxFunctions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import mvp.BasePresenter
import occ.model.OccPickupStore
import occ.model.OccStoreMarker
import app.cart4.CombinedPickupStore as SelectablePickupStore
import mvp.viewOrNull
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoItem
import se.ixvalor.network.occ.cart.StoreSwitchException
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class ZipcodeInfoPresenter(
    model: ZipcodeInfoModel,
    private val zipCode: String,
    private val initialStore: OccStoreMarker?
) : BasePresenter<ZipcodeInfoView, ZipcodeInfoModel>(model), PickupStoreView {

    // Loading state passed on to the store items
    private val loadingRelay = BehaviorSubject.createDefault(false)

    override fun onStart() {
        super.onStart()
        // Starts with a null location so the header can render before the lookup answers. When the
        // lookup answers, the same zipcode is emitted again with its location, and
        // distinctUntilChanged drops an identical repeat.
        val isZipCodeChanged: Observable<ZipcodeWithLocation> =
            model.fetchZipcodeLocation(zipCode).toObservable()
                .map { ZipcodeWithLocation(zipCode, it.value) }
                .startWith(ZipcodeWithLocation(zipCode, null))
                .distinctUntilChanged()
        val cartEmpty = model.observeCartEmpty().distinctUntilChanged()
        val pickupStoreResult = model.observePickupStores(zipCode).distinctUntilChanged()

        // combineLatest waits until each of the four sources has emitted once, then rebuilds the
        // items whenever any one of them changes. loadingRelay emits its default false at once, so
        // it never holds the list back.
        val results = Observable.combineLatest(
            isZipCodeChanged,
            cartEmpty,
            pickupStoreResult,
            loadingRelay.distinctUntilChanged(),
            ::buildItems
        )
            .subscribe({ view.showItems(it) }, LocationErrorHandler)
        disposeOnStop(results)
    }

    override fun showEmptyStores() {
        // Both updateCart and confirmOnSuccess are true here, unlike in selectPickupStore. The 250
        // ms delay comes before observeOn, so the view callbacks below run on the Android main
        // thread.
        model.setZipcodeAndUpdateCart(zipCode, updateCart = true, confirmOnSuccess = true)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingRelay.onNext(true) } // Start loading indication
            .doOnError { throwable ->
                // Show a dialog if switching store affects items in the cart
                val occException = throwable as? StoreSwitchException
                val cartEntries = occException?.removedCartItems

                // Only a StoreSwitchException with a non-null removedCartItems list leads to the
                // conflict prompt, and null entries inside that list are dropped before it is
                // shown.
                if (cartEntries != null) {
                    viewOrNull()?.showCartConflict(
                        initialStore, cartEntries.filterNotNull(), zipCode
                    )
                } else {
                    // Any other failure closes the flow without a store. The error then still
                    // reaches SettingZipcodeErrorHandler, because doOnError runs before the
                    // subscriber's error callback.
                    viewOrNull()?.onFinishZipcodeInfo()
                }
            }
            .doOnComplete { finishSetInitialZipcode() }
            .doAfterTerminate { markZipcodeLoadingDone() }
            .subscribe(RxFunctions.noOpAction(), SettingZipcodeErrorHandler)
    }

    override fun selectPickupStore(pickupStore: SelectablePickupStore) {
        // The zipcode is set without updating the cart, and andThen subscribes to setPickupStore
        // only after that step completes. If the first step fails, the store switch is skipped and
        // the error goes straight to doOnError.
        model.setZipcodeAndUpdateCart(zipCode, updateCart = false, confirmOnSuccess = false)
            .andThen(model.setPickupStore(pickupStore))
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingRelay.onNext(true) }
            .doOnComplete { notifyViewStoreSelected(pickupStore) }
            .doOnError { throwable ->
                // Show a dialog if switching store affects items in the cart
                val occException = throwable as? StoreSwitchException
                val cartEntries = occException?.removedCartItems

                if (cartEntries != null) {
                    // Here the prompt carries the store the user picked, whereas showEmptyStores
                    // passes initialStore.
                    viewOrNull()?.showCartConflict(
                        pickupStore, cartEntries.filterNotNull(), zipCode
                    )
                } else {
                    viewOrNull()?.onFinishZipcodeInfo()
                }
            }
            .doAfterTerminate { markStoreLoadingDone() }
            .subscribe(RxFunctions.noOpAction(), SelectedStoreErrorHandler)
    }

    private fun buildItems(
        zipcodeWithLocation: ZipcodeWithLocation,
        shoppingDisabledForStore: Boolean,
        allPickupStoresForZipcodeResult: Result2<TotalPickupStores>,
        loading: Boolean
    ): List<ZipcodeInfoItem> {

        // Called as a side effect on every combined emission, before the item list is built.
        view.showPickupStoreResult(shoppingDisabledForStore, allPickupStoresForZipcodeResult)

        val items = mutableListOf<ZipcodeInfoItem>()

        // If we have a result, add it to the items.
        // Otherwise show a loading placeholder
        if (allPickupStoresForZipcodeResult is Result2.Success ||
            allPickupStoresForZipcodeResult is Result2.Failure
        ) {

            // If a Success or Failure has a null value, both lists fall back to empty, so the
            // header is still shown.
            val pickupStoresServingZipcode = allPickupStoresForZipcodeResult.value?.pickupStoresServingZipcode
                ?: listOf()
            val pickupStoresCompatibleWithZipcode = allPickupStoresForZipcodeResult.value?.pickupStoresCompatibleWithZipcode
                ?: listOf()

            // Keeps only the stores whose foodBagsOnly is exactly false.
            val pickupStoresServingZipcodeWithoutFoodBagsStores = pickupStoresServingZipcode.filter { it.basePickupStore.foodBagsOnly == false }

            // Show the header item
            items += ZipcodeInfoItem.ZipcodeInfoHeaderItem(
                currentStore = initialStore,
                zipcodeWithLocation = zipcodeWithLocation,
                shouldHideStoreSelection = shoppingDisabledForStore,
                selectableStoresForZipCode = pickupStoresCompatibleWithZipcode,
                allStoresForZipCode = pickupStoresServingZipcodeWithoutFoodBagsStores
            )

            // Show a section with the pickup stores to choose from
            if (initialStore?.hasDelivery() != true && !shoppingDisabledForStore) {
                // The section is built only when all of these hold: initialStore has no delivery
                // (a null initialStore passes, since the check is hasDelivery() != true), shopping
                // is not disabled, the compatible list does not hold exactly one store, and more
                // than one store serves the zipcode. Example: 3 serving stores, one of them
                // food-bags-only, and 0 compatible stores give a section header, 2 StoreItems and
                // the change-store button.
                val hasStoreFromProgramization = pickupStoresCompatibleWithZipcode.size == 1
                // The size check counts food-bags-only stores before they are filtered out. So two
                // serving stores, one of them food-bags-only, still yield a section with a single
                // StoreItem.
                if (!hasStoreFromProgramization && pickupStoresServingZipcode.size > 1) {
                    items += ZipcodeInfoItem.SectionHeaderItem

                    val pickupStoresWithoutFoodBags = pickupStoresServingZipcode.filter { it.basePickupStore.foodBagsOnly == false }
                    // Each StoreItem and the button carry the current loading flag, taken from
                    // loadingRelay.
                    items += pickupStoresWithoutFoodBags.map { ZipcodeInfoItem.StoreItem(it, loading) }
                    items += ZipcodeInfoItem.ChangeStoreButtonItem(loading)
                }
            }
        } else if (allPickupStoresForZipcodeResult is Result2.Loading) {
            items += ZipcodeInfoItem.LoadingItem
        }

        // Any other kind of result yields an empty list. toList hands back a copy rather than the
        // mutable builder list.
        return items.toList()
    }

    override fun showStoreError() {
        // Resets the shared loading flag, which re-emits the items with loading off if it was on.
        loadingRelay.onNext(false)
    }

    private fun finishSetInitialZipcode() {
        // Runs only after the Completable in showEmptyStores completes. The zipcode is saved and
        // set before the view is told to finish with initialStore.
        model.saveZipcode(zipCode)
        model.setZipcode(zipCode)

        viewOrNull()?.onFinishZipcodeInfo(initialStore)
    }

    private fun markZipcodeLoadingDone() {
        // Sends false, so the flag is cleared after the call finishes.
        loadingRelay.onNext(false)
    }

    /**
     * Runs through doAfterTerminate after selectPickupStore either succeeds or fails.
     */
    private fun markStoreLoadingDone() {
        loadingRelay.onNext(false)
    }

    private fun notifyViewStoreSelected(pickupStore: SelectablePickupStore) {
        viewOrNull()?.onFinishZipcodeInfo(pickupStore)
    }

    /**
     * Receives errors from showEmptyStores after its doOnError has already updated the view, then
     * logs them with Timber and reports them.
     */
    private object SettingZipcodeErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Error observing setting zipcode")
            ErrorReporter.report(throwable)
        }
    }

    private object SelectedStoreErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "Error observing selected store")
            ErrorReporter.report(throwable)
        }
    }

    /**
     * Any error from any of the four combined sources in onStart lands here, not only location
     * errors, and it ends that subscription.
     */
    private object LocationErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable, "Error observing zipCode location")
            ErrorReporter.report(throwable)
        }
    }
}
