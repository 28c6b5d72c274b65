/*
 * Builds the rows of the change-delivery-zipcode screen and handles a tapped zipcode. onStart
 * joins six model streams and two local subjects through combineLatest. combineZipcodeState turns
 * each emission into DeliveryItem rows, and those rows are pushed to view.showDeliveryOptions.
 * onZipcodeSelected writes into the same subjects: it marks the tapped zipcode and sets loading,
 * which rebuilds the list, then checks store, delivery and pickup stores and shows the outcome.
 * Both subjects are reset when the check ends. Every subscription is handed to disposeOnStop.
 */
package app.delivery3

import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isSuccess
import app.cache.orDefault
import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.PickupOption
import app.cart4.ZipcodeWithLocation
import app.ixradex.materialize
import app.ixradex.materializeCrossingStart
import delivery.zipcode.DeliveryItem
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import mvp.BasePresenter
import optional.Optional
import se.ixvalor.coop.R
import io.reactivex.subjects.BehaviorSubject

class ChangeZipcodePresenter(model: DeliveryRepository) : BasePresenter<ChangeZipcodeView, DeliveryRepository>(model), ZipcodeSelectionView {

    /**
     * Holds the zipcode the user has just tapped while its check runs, and is cleared back to
     * empty afterwards. The default value lets combineLatest emit before any tap.
     */
    private val selectedZipcodeSubject = BehaviorSubject.createDefault<Optional<String>>(Optional.EmptyOptional)
    /**
     * True while a zipcode check runs, which disables every zipcode row. It starts false so
     * combineLatest has a value at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)

    override fun onStart() {
        super.onStart()
        val zipcodes = model.promotions

        val zipcodesResult = zipcodes

                .map<Result2<List<ZipcodeWithLocation>>>(ChangeZipcodePresenter.Companion.ZipcodesResultMapper)
        val homeDelivery = model.deliveryOptions

        val homeDeliveryResult = homeDelivery

                .map<Result2<List<Pair<String, Boolean>>>>(ChangeZipcodePresenter.Companion.HomeDeliveryResultMapper)
        val selectedZipcodes = model.storeName

        // switchMapSingle drops a pending city lookup when a newer stored zipcode arrives, so a
        // slow lookup cannot overwrite a later one. An absent zipcode gives an empty Optional
        // without any lookup.
        val switchedZipcode = selectedZipcodes.switchMapSingle { selectedZipcode ->

                val zipcode = selectedZipcode.value
                if (zipcode != null) {
                    val cityName = model.fetchCityName(zipcode)

                    cityName

                            .map<Optional<ZipcodeWithLocation>> { Optional.PresentOptional<ZipcodeWithLocation>(ZipcodeWithLocation(zipcode, it.value)) }
                } else {
                    Single.just<Optional<ZipcodeWithLocation>>(Optional.EmptyOptional)
                }
            }

        // combineLatest waits until all seven sources have emitted at least once, then rebuilds
        // the whole row list whenever any of them changes. distinctUntilChanged on the store and
        // subject streams skips rebuilds for repeated equal values.
        val combinedEntities = Observable.combineLatest(
                zipcodesResult,
                homeDeliveryResult,
                switchedZipcode,
                model.cartSummary.materializeCrossingStart { Companion.StoreSelectionErrorHandler(it) }.distinctUntilChanged(),
                selectedZipcodeSubject.distinctUntilChanged(),
                loadingSubject.distinctUntilChanged(),
                model.addresses
        ) { zipcodeWithLocationResult, homeDeliveryForZipcodesResult, selectedZipcodeWithLocationOptional, selectedStoreResult, selectedZipcodeOptional, isLoading, anonymouseZipCode -> combineZipcodeState(this, zipcodeWithLocationResult, homeDeliveryForZipcodesResult, selectedZipcodeWithLocationOptional, selectedStoreResult, selectedZipcodeOptional, isLoading, anonymouseZipCode) }

        // Any upstream error is logged and reported, then replaced by a one-row list holding only
        // SeparatorItem. After that the stream completes, and rows stop updating until the next
        // onStart.
        val deliveryItems = combinedEntities

                .doOnError { Companion.AddressFlowErrorHandler(it) }
                .onErrorReturnItem(listOf<DeliveryItem>(DeliveryItem.SeparatorItem))

        // A new subscription is made on every onStart and disposed on stop, so rows are pushed
        // only while the screen is started.
        val disposable = deliveryItems.subscribe({ view.showDeliveryOptions(it) }, { Companion.AddressFlowErrorReporter(it) })
        disposeOnStop(disposable)
    }

    /**
     * Marking the zipcode before the check starts lets the list highlight it right away.
     */
    override fun onZipcodeSelected(zipCode: String) {
        selectedZipcodeSubject.onNext(Optional.PresentOptional(zipCode))

        // Waits for the store lookup and for only the first delivery answer. If either one fails,
        // the whole zip fails.
        val storeAndDelivery = Single.zip(
                model.getProductsByZipcode(zipCode),
                model.checkZipcodeDelivery(zipCode).firstOrError()
        ) { storeOptional, isDeliverable -> Companion.pairWithFlag(storeOptional, isDeliverable) }

        // Loading turns true at subscription rather than at emission, so rows stay disabled for
        // the whole check.
        val withLoading = storeAndDelivery.doOnSubscribe { loadingSubject.onNext(true) }

        // Example: not deliverable with a pickup-only store gives (zip, false, store) without any
        // search. Deliverable with three pickup stores found gives (zip, true, store). A missing
        // store also leads to the search.
        val zipcodeResultSingle = withLoading.flatMap<ChangeZipcodeResult> { result ->
            val storeOptional = result.first
            val isDeliverable = result.second

            // Pickup stores are searched unless delivery is unavailable and the store is pickup only
            if (isDeliverable || storeOptional.value?.isPickupOnly != true) {

                    val serviceStores = model.getServiceStores(zipCode)

                    // A failed pickup search counts as no pickup stores, so the flag becomes false
                    // instead of failing the flow. The flag is true exactly when at least one
                    // store comes back.
                    val serviceStoresOrEmpty = serviceStores

                            .firstOrError()
                            .doOnError { Companion.PickupSearchErrorHandler(it) }
                            .onErrorReturnItem(emptyList<CombinedPickupStore>())

                    serviceStoresOrEmpty.map<ChangeZipcodeResult> { pickupStores -> ChangeZipcodeResult(zipCode, !pickupStores.isEmpty(), storeOptional.value) }
                } else {
                    Single.just<ChangeZipcodeResult>(ChangeZipcodeResult(zipCode, false, storeOptional.value))
                }
        }

        // doFinally runs on success, error or disposal, so loading and the tapped zipcode are
        // cleared even when the screen stops mid-check.
        val zipcodeResults = zipcodeResultSingle.materialize { Companion.ZipcodeChangeErrorHandler(it) }

                .doFinally { Companion.resetZipcodeSelection(this) }

        // Only Success results reach the view. A true flag shows the connected store, and false
        // shows the zipcode as unavailable.
        val disposable = zipcodeResults.subscribe({ result ->
            if (result is Result2.Success) {
                val zipcodeResult = result.value
                val zipcode = zipcodeResult.zipcode
                if (zipcodeResult.choosePickupStoreRequired) {
                    view.showConnectedStore(zipcode, zipcodeResult.connectedStore)
                } else {
                    view.showUnavailableZipcode(zipcode)
                }
            }
        }, { Companion.ZipcodeChangeErrorReporter(it) })
        disposeOnStop(disposable)
    }

    // distinct() drops the second copy of a zipcode that was moved to the top
    private fun buildZipcodeList(anonymousZipCode: ZipcodeWithLocation?, sortedZipcodes: List<ZipcodeWithLocation>): List<ZipcodeWithLocation> =
        if (sortedZipcodes.isEmpty() && !model.isAvailable && anonymousZipCode != null) {
            // The anonymous zipcode is shown alone only when there is nothing else to list and
            // model.isAvailable is false. Whenever the list has any zipcode, the anonymous one is
            // ignored.
            listOf(anonymousZipCode)
        } else {
            sortedZipcodes.distinct()
        }

    /**
     * Orders by zipCode as plain strings, so "11120" sorts before "9000".
     */
    internal class ZipcodeNameComparator : Comparator<ZipcodeWithLocation> {
        override fun compare(o: ZipcodeWithLocation, o1: ZipcodeWithLocation): Int {
            return (o.zipCode).compareTo((o1.zipCode))
        }
    }

    companion object {

        /**
         * Used as map functions in onStart. Each passes its result to orDefault with an empty list
         * of the matching type.
         */
        object ZipcodesResultMapper : Function1<Result2<List<ZipcodeWithLocation>>, Result2<List<ZipcodeWithLocation>>> {
            override operator fun invoke(result: Result2<List<ZipcodeWithLocation>>): Result2<List<ZipcodeWithLocation>> {
                return result.orDefault(emptyList<ZipcodeWithLocation>())
            }
        }

        object HomeDeliveryResultMapper : Function1<Result2<List<Pair<String, Boolean>>>, Result2<List<Pair<String, Boolean>>>> {
            override operator fun invoke(result: Result2<List<Pair<String, Boolean>>>): Result2<List<Pair<String, Boolean>>> {
                return result.orDefault(emptyList<Pair<String, Boolean>>())
            }
        }

        /**
         * Each error handler object below logs and reports the throwable. They differ only in
         * message and in the stream they are attached to.
         */
        object StoreSelectionErrorHandler : Function1<Throwable, Unit> {
            override operator fun invoke(it: Throwable) {
                Logger.e(it, "Error observing selected store")
                ErrorReporter.report(it)
            }
        }

        object AddressFlowErrorHandler : Function1<Throwable, Unit> {
            override operator fun invoke(e: Throwable) {
                ErrorReporter.report(e)
                Logger.e(e, "Error in change delivery address flow")
            }
        }

        object AddressFlowErrorReporter : Function1<Throwable, Unit> {
            override operator fun invoke(e: Throwable) {
                ErrorReporter.report(e)
                Logger.e(e, "Error in change delivery address flow")
            }
        }

        object PickupSearchErrorHandler : Function1<Throwable, Unit> {
            override operator fun invoke(e: Throwable) {
                Logger.e(e, "Error in searching for pickup stores by zipcode")
                ErrorReporter.report(e)
            }
        }

        object ZipcodeChangeErrorHandler : Function1<Throwable, Unit> {
            override operator fun invoke(it: Throwable) {
                Logger.e(it, "Error in change delivery zipcode flow")
                ErrorReporter.report(it)
            }
        }

        object ZipcodeChangeErrorReporter : Function1<Throwable, Unit> {
            override operator fun invoke(e: Throwable) {
                Logger.e(e, "Error in change delivery zipcode flow")
                ErrorReporter.report(e)
            }
        }

        /**
         * Packs the zip results so the flatMap in onZipcodeSelected reads the store as first and
         * the delivery flag as second.
         */
        private fun pairWithFlag(storeOptional: Optional<CombinedStore>, isDeliverable: Boolean): Pair<Optional<CombinedStore>, Boolean> {
            return Pair(storeOptional, isDeliverable)
        }

        /**
         * Called from doFinally. Emitting false and empty rebuilds the list with rows enabled and
         * none marked as tapped.
         */
        private fun resetZipcodeSelection(presenter: ChangeZipcodePresenter) {
            presenter.loadingSubject.onNext(false)
            presenter.selectedZipcodeSubject.onNext(Optional.EmptyOptional)
        }

        private fun combineZipcodeState(presenter: ChangeZipcodePresenter, zipcodeWithLocationResult: Result2<List<ZipcodeWithLocation>>, homeDeliveryForZipcodesResult: Result2<List<Pair<String, Boolean>>>, selectedZipcodeWithLocationOptional: Optional<ZipcodeWithLocation>, selectedStoreResult: Result2<Optional<PickupOption>>, selectedZipcodeOptional: Optional<String>, isLoading: Boolean, anonymouseZipCode: Optional<ZipcodeWithLocation>): List<DeliveryItem> {
            return buildList {

                add(DeliveryItem.ZipcodeHeaderItem(R.string.change_delivery_address_choose_zipcode))

                // The header is already added, but a loading or failed store result returns from
                // the whole function. The list is then only a DividerItem or a SeparatorItem, with
                // no header.
                val deliveryOption = when (selectedStoreResult) {
                    is Result2.Success -> selectedStoreResult.value
                    is Result2.Loading -> return listOf(DeliveryItem.DividerItem)
                    is Result2.Failure -> return listOf(DeliveryItem.SeparatorItem)
                }

                // A failed or loading zipcode list keeps the header and adds one SeparatorItem or
                // DividerItem in place of zipcode rows.
                when (zipcodeWithLocationResult) {
                    is Result2.Failure -> add(DeliveryItem.SeparatorItem)
                    is Result2.Loading -> add(DeliveryItem.DividerItem)
                    is Result2.Success -> {

                        val selectedZipcodeWithLocation = selectedZipcodeWithLocationOptional.value
                        // When the chosen option is a pickup store, the selected zipcode is sorted
                        // in with the rest and never marked current.
                        val selectedIsPickupStore = (deliveryOption.value is PickupOption.PickupStoreOption)
                        // The selected zipcode goes first unless a pickup store is chosen
                        val selectableZipcodes = buildList<ZipcodeWithLocation> {
                            if (selectedZipcodeWithLocation != null)
                                add(selectedZipcodeWithLocation)
                            addAll(zipcodeWithLocationResult.value)
                            // Example: selected 222 with list 111, 333 sorts to 111, 222, 333.
                            // With no pickup store it becomes 222, 111, 222, 333 before distinct.
                            if (size > 1)
                                sortWith(ZipcodeNameComparator())
                            if (!selectedIsPickupStore && selectedZipcodeWithLocation != null)
                                add(0, selectedZipcodeWithLocation)
                        }

                        // Each row gets its location, whether it is the current zipcode, whether
                        // it is the tapped one, and whether the home delivery lookup succeeded. It
                        // also gets that zipcode's home delivery flag, which is empty when no
                        // matching pair is found, and is enabled only while no check is loading.
                        addAll(presenter.buildZipcodeList(anonymouseZipCode.value, selectableZipcodes).map { latlng ->
                            DeliveryItem.ZipcodeItem(
                                    latlng,
                                    latlng == selectedZipcodeWithLocation && !selectedIsPickupStore,
                                    selectedZipcodeOptional.value == latlng.zipCode,
                                    homeDeliveryForZipcodesResult.isSuccess,
                                    when (val v = homeDeliveryForZipcodesResult.valueOrNull?.firstOrNull { it.first == latlng.zipCode }?.second) {
                                        null -> Optional.EmptyOptional
                                        else -> Optional.PresentOptional(v)
                                    },
                                    !isLoading
                            )
                        })
                    }
                }
            }
        }
    }
}
