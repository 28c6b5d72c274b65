/*
 * Drives the pickup time-slot screen by watching the model's selected pickup option, fetching time
 * slots for a chosen pickup store, and combining them with the selected date, the cart's time
 * window and the store details into a list of DeliveryListItem rows for the view. Date-stepping
 * and filter callbacks from the view push values into subjects that the combined stream built in
 * onStart reads, and refreshDates emits on retrySubject. The selectable dates, the last loaded
 * store identifier and the selected date live in fields shared by the streams and the callbacks,
 * and are saved and restored through State. All subscriptions are made in onStart and handed to
 * disposeOnStop.
 */
package app.storeselection

import android.os.Parcel
import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.PickupOption
import app.checkout.model.TimeSlot
import app.checkout.model.TimeWindow
import app.core.VibratorHelper
import delivery.toDisplayText
import app.delivery2.DeliveryListItem
import app.delivery2.DeliveryTimeSlotListItem
import logging.Logger
import mvp.BasePresenter2
import app.ixradex.materializeCrossingStart
import app.ixradex.reloadOnEmission
import optional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import se.ixvalor.coop.repositories.TimeSlotsNotFoundException
import java.time.LocalDate

/**
 * Serves as presenter of StoreSelectionDetailView and also implements StoreSelectionView, so the
 * view-facing callbacks below feed the same subjects the onStart streams observe.
 */
class PickupTimeSlotsPresenter(
    model: StoreSelectionProvider,
    private val vibratorHelper: VibratorHelper,
) : BasePresenter2<StoreSelectionDetailView, StoreSelectionProvider, PickupTimeSlotsPresenter.State>(model), StoreSelectionView {

    /**
     * Snapshot of the presenter's fields; createState fills it and restoreState writes it back. It
     * is parcelled by hand, so the write order here and the read order in createFromParcel must
     * stay identical.
     */
    data class State(
        val currentPickupStoreIdentifier: PickupStoreIdentifier?,
        val cachedZipcode: String?,
        val selectableDates: List<LocalDate>,
        val selectedDate: LocalDate?,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(currentPickupStoreIdentifier, flags)
            out.writeString(cachedZipcode)
            // The dates are written as a count followed by each date, so the reader knows how many
            // serialized values to read before the selected date.
            out.writeInt(selectableDates.size)
            selectableDates.forEach { out.writeSerializable(it) }
            out.writeSerializable(selectedDate)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // State's class loader is passed so the PickupStoreIdentifier class can be
                    // found when unparceling.
                    val pickupStoreIdentifier = parcel.readParcelable<PickupStoreIdentifier>(State::class.java.classLoader)
                    val zipcode = parcel.readString()
                    // Reads back exactly the count that was written; an empty list writes 0 and
                    // the loop reads nothing.
                    val availableDeliveryDatesCount = parcel.readInt()
                    val availableDeliveryDates = mutableListOf<LocalDate>()
                    for (i in 0 until availableDeliveryDatesCount) {
                        availableDeliveryDates.add(parcel.readSerializable() as LocalDate)
                    }
                    // A null selectedDate written by writeSerializable reads back as null, hence
                    // the nullable cast.
                    val selectedDate = parcel.readSerializable() as LocalDate?
                    return State(pickupStoreIdentifier, zipcode, availableDeliveryDates, selectedDate)
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Input to the list builder: zipcode slots per store under a zipcode string, plus optional
     * slots for one pickup store. The fetch path in onStart always builds it with an empty string
     * and an empty map, so there only pickupTimeSlots carries data.
     */
    data class CombinedTimeSlots(
        val zipcodeTimeSlots: Pair<String, Map<OccPickupStore, List<TimeSlot>>>,
        val pickupTimeSlots: Pair<OccPickupStore, List<TimeSlot>>?,
    )


    /**
     * Identifier of the pickup store whose slots were last loaded; a different store resets the
     * selected date to its earliest date.
     */
    private var pickupStoreIdentifier: PickupStoreIdentifier? = null
    private var cachedZipcode: String? = null
    /**
     * Sorted, distinct start dates of the loaded store's slots; the date-stepping callbacks move
     * through this list by index.
     */
    private var availableDeliveryDates: List<LocalDate> = listOf()
    /**
     * Start date of the cart's time window, set while building each list and read by
     * refreshSelectedDateIfChanged.
     */
    private var cartDate: LocalDate? = null
    /**
     * Display text of the first delivery type in the last shown list, returned by
     * getSelectedDateText.
     */
    private var timeText: String? = null
    private val retrySubject = PublishSubject.create<Unit>()
    /**
     * Starts empty; its current value is read synchronously by the stepping callbacks, createState
     * and selectedDate.
     */
    private val selectedDateSubject = BehaviorSubject.createDefault(Optional.empty<LocalDate>())
    /**
     * Time window picked through setDateFilter; when present it wins over the cart's window when
     * labeling slots.
     */
    private val selectedTimeWindowSubject = BehaviorSubject.createDefault(Optional.empty<TimeWindow>())

    private val selectedStoreObservable: Observable<Optional<PickupOption>>

    // While true, every new list re-selects the start date of the cart's time window
    private var initialLoad = true
    
    /**
     * replay(1).refCount() lets the several streams in onStart share one upstream subscription and
     * gives each late subscriber the latest store; the upstream is dropped once all of them
     * dispose.
     */
    init {
        selectedStoreObservable = model
            .observeSelectedStore()
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * Turns store-to-slots into date to (store to slots), ordered by date. Example: store A with
     * slots on day1 and day2 and store B with one on day1 gives {day1: {A, B}, day2: {A}}. Slots
     * without a start date are dropped after sorting, and toMap keeps the sorted order.
     */
    private fun groupTimeSlotsByDate(slots: Map<OccPickupStore, List<TimeSlot>>): Map<LocalDate, Map<OccPickupStore, List<TimeSlot>>> {
        return slots
            .flatMap { (store, slots) -> slots.map { store to it } }
            .groupBy { (_, slot) -> slot.timeWindow.startDate }
            .toList()
            .sortedBy { (startDate, _) -> startDate }
            .mapNotNull { (startDate, slots) ->
                startDate?.let { date ->
                    date to slots
                        .groupBy { (store, _) -> store }
                        .mapValues { (_, slots) ->
                            slots.map { (_, slot) -> slot }
                        }
                }
            }
            .toMap()
    }

    /**
     * Only the first DeliveryTypeItem counts; a null list or one without such items leaves the
     * previous text in place.
     */
    private fun updateSelectedTimeText(list: List<DeliveryListItem>?) {
        list?.filterIsInstance<DeliveryListItem.DeliveryTypeItem>()?.firstOrNull()?.let {
            timeText = it.deliveryType.toDisplayText()
        }
    }

    /**
     * The label is the slotId of the window's slot request and is null when there is no window.
     */
    private fun getTimeWindowLabel(timeWindow: TimeWindow?): String? =
        timeWindow?.toSlotRequest()?.slotId

    /**
     * Runs after each shown list. While initialLoad is true it moves the selection to the cart
     * date if that differs; showDate ignores dates outside availableDeliveryDates, and when it
     * does select it clears initialLoad, so the snap happens at most once.
     */
    private fun refreshSelectedDateIfChanged() {
        if (initialLoad) {
            cartDate?.let {
                if (it != selectedDateSubject.value?.value) {
                    showDate(it)
                }
            }
        }
    }

    /**
     * Called by every selection change from the view so later lists stop snapping back to the cart
     * date.
     */
    private fun disableInitialLoad() {
        initialLoad = false
    }

    /**
     * Posted to the main thread because the combine function that calls this may run on an io
     * thread; the returned Disposable is tied to stop.
     */
    private fun postStoreActions(action: StoreSearchAction, showChange: Boolean, loading: Boolean) {
        disposeOnStop(AndroidSchedulers.mainThread().scheduleDirect { view.showStoreActions(action, showChange, loading) })
    }

    /**
     * Items whose timeWindow is not a TimeWindow are ignored.
     */
    override fun setDateFilter(item: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem) {
        (item.timeWindow as? TimeWindow)?.let { selectedTimeWindowSubject.onNext(Optional.of(it)) }
    }

    override fun getSelectedDateText(): String =
        timeText ?: ""

    /**
     * Steps the selection to the next later date. If the selected date is not in the list, indexOf
     * gives -1 and this picks the first date; on the last date getOrNull returns null and nothing
     * changes.
     */
    override fun showProgress() {
        selectedDateSubject.value?.value?.let { selectedDate ->
            val selectedIndex = availableDeliveryDates.indexOf(selectedDate)
            availableDeliveryDates.getOrNull(selectedIndex + 1)?.let {
                disableInitialLoad()
                selectedDateSubject.onNext(Optional.of(it))
                vibratorHelper.vibrate()
            }
        }
    }

    /**
     * Steps the selection to the previous date. On the first date, or when the selected date is
     * absent (index -1 gives -2), getOrNull returns null and nothing happens.
     */
    override fun hideProgress() {
        selectedDateSubject.value?.value?.let { selectedDate ->
            val selectedIndex = availableDeliveryDates.indexOf(selectedDate)
            availableDeliveryDates.getOrNull(selectedIndex - 1)?.let {
                disableInitialLoad()
                selectedDateSubject.onNext(Optional.of(it))
                vibratorHelper.vibrate()
            }
        }
    }

    /**
     * Only a date present in availableDeliveryDates is selected; any other date is ignored with no
     * vibration and initialLoad kept.
     */
    override fun showDate(date: LocalDate) {
        availableDeliveryDates.firstOrNull { it == date }?.let {
            disableInitialLoad()
            selectedDateSubject.onNext(Optional.of(date))
            vibratorHelper.vibrate()
        }
    }

    /**
     * Clears the temporary window so slot labels fall back to the cart's window.
     */
    override fun showNoStores() {
        selectedTimeWindowSubject.onNext(Optional.empty())
    }

    override val availableDates: List<LocalDate>
        get() = availableDeliveryDates

    override val selectedDate: Optional<LocalDate>
        get() = selectedDateSubject.value ?: Optional.empty()

    /**
     * Both the selected-store subscription and the combined-list subscription pass retrySubject to
     * reloadOnEmission.
     */
    override fun refreshDates() {
        retrySubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()

        // switchMapSingle drops an in-flight fetch when the selected store changes. A pickup store
        // option fetches its slots, and a result with no value becomes TimeSlotsNotFoundException,
        // which errors this stream; any other option yields an empty Optional.
        val fetchTimeSlotsObservable = selectedStoreObservable
            .distinctUntilChanged()
            .switchMapSingle { selectedStoreOptional ->
                val pickupStoreOption = selectedStoreOptional.value
                if (pickupStoreOption is PickupOption.PickupStoreOption) {
                    model.fetchTimeSlots(pickupStoreOption.pickupStore as OccPickupStore).flatMap { result ->
                        result.getOrNull()?.let { timeSlots ->
                            Single.just(Optional.of(Pair(pickupStoreOption.pickupStore as OccPickupStore, timeSlots)))
                        } ?: Single.error(TimeSlotsNotFoundException())
                    }
                } else {
                    Single.just(Optional.empty())
                }
            }
            .switchMap { pickupTimeSlotsForSelectedPickupStoreOptional ->
                val pickupTimeSlotsForSelectedPickupStore = pickupTimeSlotsForSelectedPickupStoreOptional.value
                // Recomputed on every fetch and empty when no pickup store is selected. Example:
                // slots starting on the 3rd, the 1st and the 3rd give [1st, 3rd].
                availableDeliveryDates = pickupTimeSlotsForSelectedPickupStore?.second
                    ?.mapNotNull { it.timeWindow.startDate }
                    ?.distinct()
                    ?.sorted()
                    ?: listOf()

                pickupTimeSlotsForSelectedPickupStore?.let {
                    // The date resets to the earliest one only when the store differs from the
                    // last loaded one, so reloading the same store, or a restored state with the
                    // same identifier, keeps the current date. With no dates the selection is
                    // cleared.
                    if (pickupStoreIdentifier == null || pickupStoreIdentifier != it.first.pickupStoreIdentifier) {
                        availableDeliveryDates.firstOrNull()?.let { selectedDateSubject.onNext(Optional.of(it)) }
                            ?: selectedDateSubject.onNext(Optional.empty())
                    }
                    pickupStoreIdentifier = it.first.pickupStoreIdentifier
                }

                // Wrapped in Observable.just so switchMap emits one value per fetch.
                val combinedTimeSlots = Observable.just(
                    CombinedTimeSlots(
                        Pair("", emptyMap()),
                        pickupTimeSlotsForSelectedPickupStore,
                    )
                )
                combinedTimeSlots
            }

        // An error on the store stream shows as an empty option rather than ending the
        // subscription with an error.
        val selectedStoreOptional = selectedStoreObservable
            .onErrorReturnItem(Optional.empty())
            .reloadOnEmission(retrySubject)

        disposeOnStop(
            selectedStoreOptional.subscribe({ selectedStore ->
                view.showStore(selectedStore.value)
            }, {
                ErrorReporter.report(it)
                Logger.log.error(it, "Error observing selected store")
            })
        )

        // materializeCrossingStart yields Result2 values, as the combiner's parameter types show;
        // its block logs and reports the throwable it is given.
        val timeSlotsForZipcodeOp = fetchTimeSlotsObservable
            .materializeCrossingStart {
                Logger.log.error(it, "Error observing timeslots")
                ErrorReporter.report(it)
            }
            .distinctUntilChanged()

        val pickupStoresServingZipcode = model
            .observePickupOptions()
            .onErrorReturnItem(emptyList())
            .distinctUntilChanged()

        val selectedStoreOp = selectedStoreObservable
            .materializeCrossingStart {
                Logger.log.error(it, "Error observing selected store")
                ErrorReporter.report(it)
            }
            .distinctUntilChanged()

        val selectedDateOp = selectedDateSubject.distinctUntilChanged()

        // The cart's time window, empty when the current store, cart or window is null.
        val selectedTimeWindowOp = model
            .observeCurrentStore()
            .map { cartState ->
                cartState.value?.cart?.timeWindow?.let { Optional.of(it) } ?: Optional.empty()
            }
            .distinctUntilChanged()

        val tempSelectedTimeWindowOp = selectedTimeWindowSubject.distinctUntilChanged()

        // Compared inside the combiner to hold back the list until the store details match the
        // selected store.
        val selectedStoreIdOp = model.observeStoreDetails()

        // combineLatest emits only after each of the seven sources has emitted once, then rebuilds
        // the whole list on any change.
        val combinedResultOp: Observable<List<DeliveryListItem>> = Observable.combineLatest(
            timeSlotsForZipcodeOp,
            pickupStoresServingZipcode,
            selectedStoreOp,
            selectedDateOp,
            selectedTimeWindowOp,
            tempSelectedTimeWindowOp,
            selectedStoreIdOp,
        ) { timeSlotsResult: Result2<CombinedTimeSlots>,
            pickupStoresServingZipcode: List<CombinedPickupStore>,
            selectedStoreResult: Result2<Optional<PickupOption>>,
            selectedDate: Optional<LocalDate>,
            selectedTimeWindow: Optional<TimeWindow>,
            tempSelectedTimeWindow: Optional<TimeWindow>,
            selectedStoreId: Optional<PickupStoreIdentifier> ->
            val list = mutableListOf<DeliveryListItem>()

            var selectedStoreOption: Optional<PickupOption> = Optional.empty()
            // A loading store yields a single DividerItem and a failed one a SpacerItem before any
            // time-slot logic runs.
            when (selectedStoreResult) {
                is Result2.Success -> {
                    selectedStoreOption = selectedStoreResult.value
                }
                is Result2.Loading -> {
                    return@combineLatest listOf(DeliveryListItem.DividerItem)
                }
                is Result2.Failure -> {
                    return@combineLatest listOf(DeliveryListItem.SpacerItem)
                }
            }

            // The store details have not caught up with the selected store yet
            val potentialNewStoreId = (selectedStoreOption.value as? PickupOption.PickupStoreOption)?.pickupStore?.basePickupStore?.pickupStoreIdentifier
            // For options other than a pickup store potentialNewStoreId is null, so this passes
            // only when the store details hold no identifier.
            if(potentialNewStoreId != selectedStoreId.value) return@combineLatest listOf(DeliveryListItem.DividerItem)

            // True when the relevant store offers pickup and only food bags; for non-pickup
            // options any store serving the zipcode also counts. The flag goes into the Empty
            // rows.
            val hasFoodbags = when (val selectedPickupOption = selectedStoreOption.value) {
                is PickupOption.PickupStoreOption -> {
                    selectedPickupOption.pickupStore?.let { it.hasPickup() == true && it.foodBagsOnly == true } ?: false
                }
                else -> {
                    val zipcodeStoreHasFoodbags = (selectedPickupOption as? PickupOption.ZipcodeStoreOption)?.store
                        ?.let { it.hasPickup() == true && it.foodBagsOnly == true } ?: false
                    zipcodeStoreHasFoodbags || pickupStoresServingZipcode.any { it.hasPickup() == true && it.foodBagsOnly == true }
                }
            }

            when (timeSlotsResult) {
                is Result2.Success -> {
                    val combinedTimeSlots = timeSlotsResult.value
                    this@PickupTimeSlotsPresenter.cartDate = selectedTimeWindow.value?.startDate
                    // The slots are stale if the selected store differs from the last loaded
                    // identifier or from the store the fetched slots belong to; FIND_STORE is then
                    // shown as loading with a divider until the matching fetch arrives.
                    if ((selectedStoreOption.value as? PickupOption.PickupStoreOption)?.pickupStore?.let { pickUpStore ->
                            pickUpStore.pickupStoreIdentifier != pickupStoreIdentifier ||  
                                    (combinedTimeSlots.pickupTimeSlots != null && pickUpStore.storeIdentifier != combinedTimeSlots.pickupTimeSlots.first.storeIdentifier)
                        } == true) {
                        postStoreActions(StoreSearchAction.FIND_STORE, true,true)
                        return@combineLatest listOf(DeliveryListItem.DividerItem)
                    }
                    // Pickup store gives FIND_ANOTHER_STORE with change shown; otherwise non-empty
                    // zipcode slots give FIND_ANOTHER_STORE without change, and no slots give
                    // FIND_STORE.
                    if(selectedStoreOption.value is PickupOption.PickupStoreOption) postStoreActions(StoreSearchAction.FIND_ANOTHER_STORE,true,false)
                    else if(combinedTimeSlots.zipcodeTimeSlots.second.isNotEmpty()) postStoreActions(StoreSearchAction.FIND_ANOTHER_STORE,false,false)
                    else postStoreActions(StoreSearchAction.FIND_STORE,false,false)

                    val zipcodeTimeSlots = groupTimeSlotsByDate(combinedTimeSlots.zipcodeTimeSlots.second)
                    // Date to slots for the pickup store, sorted by date with null start dates
                    // dropped; null when there are no pickup slots or the list is empty.
                    val pickupTimeSlots = combinedTimeSlots.pickupTimeSlots?.let { allPickupTimeSlots ->
                        allPickupTimeSlots.second
                            .groupBy { it.timeWindow.startDate }
                            .toList()
                            .takeIf { groups -> groups.isNotEmpty() }
                            ?.sortedBy { it.first }
                            ?.mapNotNull { (startDate, timeSlots) -> startDate?.let { it to timeSlots } }
                            ?.toMap()
                    }

                    // Prefers the selected date, then the earliest pickup date, then the earliest
                    // zipcode date.
                    val listItemDate: LocalDate? =
                        selectedDate.value ?: pickupTimeSlots?.keys?.firstOrNull() ?: zipcodeTimeSlots.keys.firstOrNull()

                    if (listItemDate != null) {
                        // Example: with dates [d1, d2, d3] and d3 shown, index 2 is not below 2,
                        // so no newer step, and 2 > 0 allows an older step. A date not in the list
                        // has index -1: newer is true whenever the list has a date, older is
                        // false. Older also needs a present selected date.
                        val canGoToNewerDate = availableDeliveryDates.indexOf(listItemDate) < availableDeliveryDates.size - 1
                        val canGoToOlderDate = selectedDate is Optional.PresentOptional && availableDeliveryDates.indexOf(listItemDate) > 0
                        val pickupIdentifier = (selectedStoreOption.value as? PickupOption.PickupStoreOption)?.pickupStore?.basePickupStore?.pickupStoreIdentifier?.identifier
                        val pickupStoreDisplayName = (selectedStoreOption.value as? PickupOption.PickupStoreOption)?.pickupStore?.basePickupStore?.displayName

                        // For each delivery type, ordered by display text, adds a type row and
                        // then its slots, labeled by the temporary window or else the cart window.
                        val addTimeSlotInfo: (timeSlots: List<TimeSlot>) -> Unit = { timeSlots ->
                            timeSlots.groupBy { it.deliveryType }.toList().sortedBy { it.first.toDisplayText() }.forEach { (deliveryType, timeSlots) ->
                                list.add(DeliveryListItem.DeliveryTypeItem(deliveryType))
                                val timeWindow = tempSelectedTimeWindow.value ?: selectedTimeWindow.value
                                list.add(DeliveryListItem.TimeSlotsItem(timeSlots, getTimeWindowLabel(timeWindow), pickupIdentifier, pickupStoreDisplayName))
                            }
                        }

                        // Pickup store: a header plus that date's slots, else Empty(true, ...).
                        // Zipcode option: a header and one PickupStoreItem per store with its
                        // slots, else Empty(false, ...). Any other option: a spacer.
                        if (selectedStoreOption.value is PickupOption.PickupStoreOption) {
                            pickupTimeSlots?.get(listItemDate)?.let { timeSlots ->
                                list.add(DeliveryListItem.DeliveryDateHeader(listItemDate, canGoToNewerDate, canGoToOlderDate))
                                addTimeSlotInfo(timeSlots)
                            }
                                ?: list.add(
                                DeliveryListItem.Empty(
                                    true,
                                    hasFoodbags
                                )
                            )
                        } else if (selectedStoreOption.value is PickupOption.ZipcodeStoreOption) {
                            zipcodeTimeSlots[listItemDate]?.let { listItemTimeSlots ->
                                list.add(DeliveryListItem.DeliveryDateHeader(listItemDate, canGoToNewerDate, canGoToOlderDate))
                                listItemTimeSlots.forEach { (store, timeSlots) ->
                                    list.add(DeliveryListItem.PickupStoreItem(store))
                                    addTimeSlotInfo(timeSlots)
                                }
                            } ?: list.add(
                                DeliveryListItem.Empty(
                                    false,
                                    hasFoodbags
                                )
                            )
                        } else {
                            list.add(DeliveryListItem.SpacerItem)
                        }
                    } else {
                        // No date could be chosen at all; the Empty row's flag tells whether a
                        // pickup store is selected.
                        list.add(DeliveryListItem.Empty(selectedStoreOption.value is PickupOption.PickupStoreOption, hasFoodbags))
                    }
                }
                is Result2.Loading -> {
                    // Slots still loading: the store action is shown as loading and a divider
                    // stands in for the list.
                    if(selectedStoreOption.value is PickupOption.PickupStoreOption) postStoreActions(StoreSearchAction.FIND_ANOTHER_STORE,true,true)
                    else postStoreActions(StoreSearchAction.FIND_STORE,false,true)
                    list.add(DeliveryListItem.DividerItem)
                }
                is Result2.Failure -> {
                    // A failed slot fetch falls back to FIND_STORE and a spacer.
                    postStoreActions(StoreSearchAction.FIND_STORE, false,false)
                    list.add(DeliveryListItem.SpacerItem)
                }
            }
            // Returns a read-only copy. The stream then starts with a DividerItem, turns an error
            // into a SpacerItem list, and debounce passes on only a list followed by 250 ms
            // without a newer one.
            list.toList()
        }
            .doOnError { e -> ErrorReporter.report(e); Logger.log.error(e, "Error in DeliveryTimesOverviewPickup flow") }
            .startWith(listOf(DeliveryListItem.DividerItem))
            .onErrorReturnItem(listOf(DeliveryListItem.SpacerItem))
            .debounce(250, java.util.concurrent.TimeUnit.MILLISECONDS)

        // The work subscribes on io and results arrive on the main thread. Each list first updates
        // timeText, then reaches the view, then may snap the selection to cartDate, which was set
        // while that list was built.
        disposeOnStop(
            combinedResultOp
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .reloadOnEmission(retrySubject)
                .subscribe({
                    Logger.log.info("final result")
                    updateSelectedTimeText(it)
                    view.showTimeSlots(it)
                    refreshSelectedDateIfChanged()
                }, {
                    ErrorReporter.report(it)
                    Logger.log.error(it, "Error in DeliveryTimesOverviewPickup flow")
                })
        )
    }

    /**
     * Stores only the current date value; the temporary time window and the cart date are not
     * saved.
     */
    override fun createState() = State(pickupStoreIdentifier, cachedZipcode, availableDeliveryDates, selectedDateSubject.value?.value)
    /**
     * A null state changes nothing. Restoring the identifier means the first fetch for the same
     * store keeps the restored date instead of resetting to the earliest one.
     */
    override fun restoreState(state: State?) {
        state?.let {
            pickupStoreIdentifier = it.currentPickupStoreIdentifier
            cachedZipcode = it.cachedZipcode
            availableDeliveryDates = it.selectableDates
            it.selectedDate?.let { date -> selectedDateSubject.onNext(Optional.of(date)) } ?: selectedDateSubject.onNext(Optional.empty())
        }
    }
}
