/*
 * Drives a pickup-store map screen by merging the model's pickup stores, the user's last location,
 * favorite external stores and the selected store id into reactive pipelines that push results to
 * the view. Shared streams use replay(1).refCount(), so the several subscriptions made in onStart
 * share one upstream subscription and each gets the latest value on subscribe. User actions (map
 * ready, selecting, deselecting, collapsing the sheet, granting location permission) only push
 * values into subjects, and the pipelines built in onStart react to them. The collapsed flag and
 * selected id are saved into State and restored by pushing them back into those same subjects.
 */
package app.feature.factory

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.ixradex.materializeCrossingStart
import app.ixradex.reloadOnEmission
import app.ixradex.toLatLng
import app.util2.nullIfEmpty
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.functions.Function6
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import occ.model.PickupStoreIdentifier
import optional.Optional
import optional.toOptional
import mvp.BasePresenter2
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapItem
import se.ixvalor.data.mobileapi.ExternalStore
import app.pickup.PickupStoreInfo
import timber.log.Timber

/**
 * The initial selected id seeds selectedStoreIdSubject, so a store can appear selected before any
 * tap; restoreState may later overwrite it.
 */
internal class StoreSearchPresenter(
    model: PickupStoreDataSource,
    initialSelectedPickupStoreId: PickupStoreIdentifier?
) : BasePresenter2<PickupStoreMapView, PickupStoreDataSource, StoreSearchPresenter.State>(model),
    PickupStoreMapPresenter {

    /**
     * Starts false so the recommended-list combine can emit without waiting for the view; true
     * makes buildPickupStoreItems return only the show-list item.
     */
    private val collapsedSubject = BehaviorSubject.createDefault(false)

    /**
     * Subjects cannot carry null, so the selection is wrapped in an Optional and EmptyOptional
     * means nothing is selected.
     */
    private val selectedStoreIdSubject: BehaviorSubject<Optional<PickupStoreIdentifier>> =
        initialSelectedPickupStoreId?.let {
            BehaviorSubject.createDefault(it.toOptional())
        } ?: BehaviorSubject.createDefault(Optional.EmptyOptional)
    /**
     * Used by the map state, the recommended list and the selection lookup; refCount releases the
     * model subscription once every subscriber has been disposed on stop.
     */
    private val combinedPickupStores: Observable<List<CombinedPickupStore>> =
        model.observePickupStores()
            .replay(1)
            .refCount()
    /**
     * Re-resolves the selected id against the current list whenever either changes, so an id whose
     * store is not in the list yields EmptyOptional.
     */
    private val selectedStoreStream: Observable<Optional<CombinedPickupStore>> =
        Observable.combineLatest(
            combinedPickupStores.distinctUntilChanged(),
            selectedStoreIdSubject.distinctUntilChanged(),
            BiFunction(this::findStoreById)
        )
            .replay(1)
            .refCount()

    /**
     * Both onStart pipelines that use this filter for true, so the default false never passes and
     * the map state and store list wait until onMapReady.
     */
    private val expandRequests: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val favoriteStores: Observable<List<ExternalStore>> =
        model.observeExternalStores()
            .distinctUntilChanged()
            .replay(1).refCount()

    /**
     * Passed to reloadOnEmission on the location stream and pushed by onLocationPermissionGranted.
     */
    private val retrySignal = PublishSubject.create<Unit>()

    /**
     * Starts with the cached last location, or empty, so subscribers get a value at once; a
     * location error is reported and becomes one EmptyOptional, so no error reaches subscribers.
     */
    private val userLocationStream: Observable<Optional<Location>> =
        model.observeLastLocation()
            .startWith(model.getLastLocation() ?: Optional.EmptyOptional)
            .doOnError {
                Timber.e(it, "Error observing location")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(Optional.EmptyOptional)
            .distinctUntilChanged()
            .reloadOnEmission(retrySignal)
            .replay(1).refCount()

    /**
     * A true value unlocks the two expandRequests-gated pipelines in onStart.
     */
    override fun onMapReady() {
        expandRequests.onNext(true)
    }

    /**
     * Every subscription made here goes to disposeOnStop, so the pipelines run from start to stop
     * and are rebuilt on each start.
     */
    override fun onStart() {
        super.onStart()

        // Map markers emit only after stores, the resolved selection, a location value and a true
        // expand request have each arrived; consecutive equal states are dropped.
        val storeListState = Observable.combineLatest(
            combinedPickupStores.distinctUntilChanged(),
            selectedStoreStream.distinctUntilChanged(),
            userLocationStream,
            expandRequests.filter { it }.distinctUntilChanged(),
            Function4(this::buildStoreListState)
        )
            .distinctUntilChanged()
            .subscribe(
                { storeListState: PickupStoresLocationState ->
                    view.showStoresState(storeListState)
                },
                { error: Throwable ->
                    ErrorReporter.report(error)
                    Timber.e(error, "Error observing pickup stores")
                }
            )

        disposeOnStop(storeListState)

        // The LoadingItem is shown until all six inputs have emitted; errors from observeCncStores
        // become an empty list, so they do not end this stream.
        val recommendedStores: Observable<List<PickupStoreMapItem>> = Observable.combineLatest(
            combinedPickupStores.distinctUntilChanged(),
            model.observeCncStores()
                .onErrorReturnItem(emptyList())
                .distinctUntilChanged(),
            collapsedSubject.distinctUntilChanged(),
            favoriteStores,
            userLocationStream,
            expandRequests.filter { it }.distinctUntilChanged(),
            Function6(this::buildPickupStoreItems)
        )
            .startWith(listOf(PickupStoreMapItem.LoadingItem))

        // Any error from the combined flow is reported and replaced by a single ErrorItem, after
        // which the stream completes.
        disposeOnStop(
            recommendedStores
                .doOnError {
                    ErrorReporter.report(it)
                    Timber.e(it, "Error in store search recommended stores flow")
                }
                .onErrorReturnItem(listOf(PickupStoreMapItem.ErrorItem))
                .distinctUntilChanged()
                .subscribe(
                    { view.showClusters(it) },
                    {
                        ErrorReporter.report(it)
                        Timber.e(it, "Error in store search recommended stores flow")
                    }
                )
        )

        // Each new present selection is shown at once with a loading indicator, then its postal
        // code is looked up; switchMapSingle cancels a pending lookup when a newer store is
        // selected, and deselection is filtered out here.
        val selectedPickupStore: Observable<SelectedPickupStore> = selectedStoreStream
            .distinctUntilChanged()
            .filter { it is Optional.PresentOptional }
            .map { it.value!! }
            .doOnNext {
                view.showSelectedStore(it)
                view.showLoading()
            }
            .switchMapSingle { combinedPickupStore: CombinedPickupStore ->
                val zipcode = combinedPickupStore.storeDetails?.postalCode
                // A store without a postal code skips the model lookup.
                val getZipcodeLabel = zipcode?.let {
                    model.lookupZipcodeLabel(it)
                } ?: Single.just("")

                getZipcodeLabel
                    .map { label ->
                        SelectedPickupStore(
                            combinedPickupStore = combinedPickupStore,
                            isFavorite = null,
                            zipcodeWithLocation = label
                        )
                    }
            }

        // Deduplicates on the store itself, not on the Optional, and switchMap drops the fetch for
        // a previous store when the selection changes; materializeCrossingStart wraps the fetch
        // into Result2 values and calls the given block with any error.
        val pickupTimeslots: Observable<Result2<PickupStoreInfo>> = selectedStoreStream
            .filter { it is Optional.PresentOptional }
            .map { it.value!! }
            .distinctUntilChanged()
            .switchMap { combinedPickupStore ->
                model.fetchTimeSlots(combinedPickupStore)
                    .toObservable()
                    .materializeCrossingStart { error ->
                        ErrorReporter.report(error)
                        Timber.e(error, "Error in store search store detail flow: fetch pickup timeslots")
                    }
            }

        // renderStoreDetail runs only for its side effects and reruns when the label, favorites or
        // time-slot result changes, once each has emitted; on error the loading indicator is
        // hidden and this detail flow ends.
        disposeOnStop(Observable.combineLatest(
            selectedPickupStore,
            favoriteStores,
            pickupTimeslots,
            this::renderStoreDetail
        )
            .subscribe(
                { },
                { error: Throwable ->
                    ErrorReporter.report(error)
                    Timber.e(error, "Error in store search store detail flow")
                    view.hideLoading()
                }
            )
        )

        // A leading EmptyOptional is emitted before the replayed location, so moveCameraTo first
        // receives null, then the real location when it differs.
        disposeOnStop(userLocationStream
            .startWith(Optional.EmptyOptional)
            .doOnError {
                ErrorReporter.report(it)
                Timber.e(it, "Error observing last user location")
            }
            .onErrorReturnItem(Optional.EmptyOptional)
            .distinctUntilChanged()
            .subscribe(
                { location ->
                    view.moveCameraTo(location.value)
                },
                { error ->
                    ErrorReporter.report(error)
                    Timber.e(error, "Error observing last user location")
                }
            ))
    }

    /**
     * Reads the model's cached location directly instead of the replayed stream.
     */
    override fun getUserLocation(): Location? = model.getLastLocation()?.value

    /**
     * Triggers the location stream to reload so it can emit a location now that permission exists.
     */
    override fun onLocationPermissionGranted() {
        retrySignal.onNext(Unit)
    }
    /**
     * The selection stream then resolves to EmptyOptional; the detail pipelines filter that out,
     * so only the map state sees the deselection.
     */
    override fun onStoreDeselected() {
        selectedStoreIdSubject.onNext(Optional.EmptyOptional)
    }

    override fun onStoreSelected(store: CombinedPickupStore) {
        // Only the identifier is kept; findStoreById looks the store up again in the current list.
        selectedStoreIdSubject.onNext(store.pickupStoreIdentifier.toOptional())
    }

    override fun onSheetCollapsedChanged(collapsed: Boolean) {
        collapsedSubject.onNext(collapsed)
    }

    /**
     * Falls back to not collapsed and no selection if a subject holds no value.
     */
    override fun createState(): State {
        return State(
            collapsedState = collapsedSubject.value ?: false,
            selectedPickupStoreId = selectedStoreIdSubject.value?.value
        )
    }

    /**
     * A null state leaves the constructor's initial selection in place; restored values go through
     * the subjects, so running pipelines react to them as to user input.
     */
    override fun restoreState(state: State?) {
        if (state != null) {
            collapsedSubject.onNext(state.collapsedState)
            selectedStoreIdSubject.onNext(state.selectedPickupStoreId.toOptional())
        }
    }

    /**
     * Parcelable snapshot of the two user-controlled values; equals and hashCode compare exactly
     * these two fields.
     */
    class State(
        val collapsedState: Boolean,
        val selectedPickupStoreId: PickupStoreIdentifier?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flag is written as 1 or 0, then the id; createFromParcel must read them back in
            // this same order.
            out.writeInt(if (collapsedState) 1 else 0)
            out.writeParcelable(selectedPickupStoreId, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (collapsedState != other.collapsedState) return false
            if (selectedPickupStoreId != other.selectedPickupStoreId) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: collapsed with no id gives 31 * 1 + 0 = 31.
            var result = if (collapsedState) 1 else 0
            result = 31 * result + (selectedPickupStoreId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(" +
                "collapsedState=$collapsedState, " +
                "selectedPickupStoreId=$selectedPickupStoreId" +
                ")"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Any non-zero int reads back as collapsed.
                    return State(
                        collapsedState = parcel.readInt() != 0,
                        selectedPickupStoreId = parcel.readParcelable(State::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Stores without coordinates are dropped and the location becomes a LatLng; showList does not
     * enter the result, since the expand stream that supplies it only decides when this runs.
     */
    private fun buildStoreListState(
        combinedPickupStores: List<CombinedPickupStore>,
        selectedCombinedPickupStoreOpt: Optional<CombinedPickupStore>,
        userLocationOpt: Optional<Location>,
        showList: Boolean
    ): PickupStoresLocationState {
        val pickupStoreClusterItems = combinedPickupStores
            .filter { it.toLatLng() != null }
            .mapNotNull { combinedPickupStore ->
                combinedPickupStore.toLatLng()?.let { position ->
                    PickupStoreClusterItem(position, combinedPickupStore)
                }
            }

        return PickupStoresLocationState(
            userLocation = userLocationOpt.value?.let {
                LatLng(it.latitude, it.longitude)
            },
            stores = pickupStoreClusterItems,
            selectedStore = selectedCombinedPickupStoreOpt.value
        )
    }

    // Stores without coordinates get no distance and are sorted last.
    private fun sortStoresByDistance(
        stores: List<CombinedPickupStore>,
        userLocation: Location
    ): List<Pair<CombinedPickupStore, Float?>> {
        // Pairs each store with its distance in meters to the user, which Location.distanceBetween
        // writes into results[0]; then sorts ascending with nulls last, e.g. 300, null, 120 become
        // 120, 300, null.
        return stores
            .map { store ->
                val shortestDistance = if (store.latitude == null || store.longitude == null) {
                    null
                } else {
                    val results = FloatArray(1)
                    Location.distanceBetween(
                        store.latitude,
                        store.longitude,
                        userLocation.latitude,
                        userLocation.longitude,
                        results
                    )
                    results.first()
                }
                store to shortestDistance
            }
            .sortedWith(compareBy(nullsLast()) { it.second })
    }

    /**
     * Builds the bottom sheet items: the recommended header, then zipcode and static stores merged
     * and split into favorites and others.
     */
    private fun buildPickupStoreItems(
        staticPickupStores: List<CombinedPickupStore>,
        dynamicPickupStoresByZipcode: List<CombinedPickupStore>,
        collapsed: Boolean,
        favoriteStores: List<ExternalStore>,
        userLocationOpt: Optional<Location>,
        isExpanded: Boolean
    ): List<PickupStoreMapItem> {
        return if (collapsed) {
            listOf(PickupStoreMapItem.ShowListItem)
        } else {
            mutableListOf<PickupStoreMapItem>().apply {
                add(PickupStoreMapItem.RecommendedStoresItem)

                // A store counts as favorite when its externalAddress equals some favorite's
                // externalStoreId.
                val favoriteStoreIds = favoriteStores.map { it.externalStoreId }
                // distinctBy keeps the first occurrence, so a store in both lists keeps its
                // zipcode version.
                val stores = (dynamicPickupStoresByZipcode + staticPickupStores)
                    .distinctBy { it.pickupStoreIdentifier }

                val favoriteStoresAvailable = stores.filter {
                    favoriteStoreIds.contains(it.externalAddress)
                }

                val otherStoresAvailable = stores.filter {
                    !favoriteStoreIds.contains(it.externalAddress)
                }

                // Favorites come first; at most eight stores are recommended.
                val userLocation = userLocationOpt.value
                // With a location, each group is sorted by distance on its own, so a favorite at 5
                // km still precedes a non-favorite at 200 m.
                if (userLocation != null) {
                    val sortedFavoriteStores =
                        sortStoresByDistance(favoriteStoresAvailable, userLocation)
                    val sortedOtherStores =
                        sortStoresByDistance(otherStoresAvailable, userLocation)

                    (sortedFavoriteStores + sortedOtherStores)
                        .take(8)
                        .nullIfEmpty()
                        ?.let { pickupStores ->
                            addAll(
                                pickupStores.map { (pickupStore, shortestDistance) ->
                                    PickupStoreMapItem.StoreItem(
                                        combinedPickupStore = pickupStore,
                                        distance = shortestDistance,
                                        isFavorite = favoriteStoreIds.contains(
                                            pickupStore.externalAddress
                                        )
                                    )
                                }
                            )
                        }
                } else {
                    // Without a location, favorites are ordered by display name and no distance is
                    // shown.
                    val sortedFavoriteStores = favoriteStoresAvailable.sortedWith { lhs, rhs ->
                        compareValues(lhs.displayName, rhs.displayName)
                    }

                    // Stores found by zipcode come before the remaining ones, then by name.
                    val dynamicPickupStoreSet = dynamicPickupStoresByZipcode.map {
                        it.storeIdentifier
                    }
                    // compareBy sorts false before true, so stores whose storeIdentifier is among
                    // the zipcode results (key false) precede the rest.
                    val sortedOtherStores = otherStoresAvailable.sortedWith(
                        compareBy(
                            { !dynamicPickupStoreSet.contains(it.storeIdentifier) },
                            { it.displayName }
                        )
                    )

                    val recommendedStores = (sortedFavoriteStores + sortedOtherStores)
                        .take(8)
                        .nullIfEmpty()

                    // When nothing is left to recommend, only the header item is emitted.
                    if (recommendedStores != null) {
                        addAll(
                            recommendedStores.map { pickupStore ->
                                PickupStoreMapItem.StoreItem(
                                    combinedPickupStore = pickupStore,
                                    distance = null,
                                    isFavorite = favoriteStoreIds.contains(
                                        pickupStore.externalAddress
                                    )
                                )
                            }
                        )
                    }
                }
            }.toList()
        }
    }

    /**
     * The favorite flag, left null when the selection was built, is filled in from the current
     * favorites by converting the store's external summary to an identifier and checking
     * membership.
     */
    private fun renderStoreDetail(
        selectedPickupStore: SelectedPickupStore,
        favoriteStores: List<ExternalStore>,
        timeslotResult: Result2<PickupStoreInfo>
    ) {
        val favoriteStoreIds = favoriteStores.map { it.externalStoreId }
        val isFavorite = selectedPickupStore.combinedPickupStore.externalStoreSummary
            ?.toExternalStoreIdentifier() in favoriteStoreIds
        view.showStoreConfirmation(
            store = selectedPickupStore.copy(isFavorite = isFavorite),
            infoResult = timeslotResult
        )
    }

    private fun findStoreById(
        combinedPickupStores: List<CombinedPickupStore>,
        selectedPickupStoreIdOpt: Optional<PickupStoreIdentifier>
    ): Optional<CombinedPickupStore> {
        // Returns the first store with a matching id, or EmptyOptional; the id stays in the
        // subject, so the store is selected again if a later list contains it.
        val selectedStore = combinedPickupStores.find { combinedPickupStore ->
            combinedPickupStore.pickupStoreIdentifier == selectedPickupStoreIdOpt.value
        }
        return if(selectedStore != null) {
            selectedStore.toOptional()
        } else {
            Optional.EmptyOptional
        }
    }
}
