/*
 * Turns typed search queries and the device location into the store list the view shows, and
 * handles marking stores as favourites. onStart joins queryRelay with one shared location stream
 * into a search state. An empty query with a known location runs a nearby search; any other case
 * runs a paged search through storesPager. The results are merged with favourite ids, login state
 * and the pager's loading flag to build display items. lastLocation and pendingFavoriteStore
 * survive in SavedState, and a favourite chosen while logged out is added on a later start once
 * the user is logged in.
 */
package app.account.factory

import analytics.events.FavouriteEvent
import analytics.events.SearchEvent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.cache.ErrorReporter
import app.core.PaginationManager
import app.di.context.AppPreferences
import app.externalstore.StoreNearSearchWrapper
import app.retry.RxFunctions
import app.retry.toMaybe
import app.ixradex.coordinatesOf
import app.ixradex.startWithMaybe
import app.screen.FirebaseTracker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function6
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoreOverviewItem
import se.ixvalor.data.mobileapi.ExternalStore
import optional.Optional
import util.sanitize
import optional.toOptional
import java.util.concurrent.TimeUnit

class StoreSearchPresenter(
    model: StoresPresenter,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val coopPreferences: AppPreferences,
) : BasePresenter<StoresScreen, StoresPresenter>(model), StoresActions {
    companion object {}

    /**
     * Starts as "" so the combineLatest chains in onStart have a query at once; with a known
     * location, "" leads to the nearby search.
     */
    private val queryRelay: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val searchActive = BehaviorSubject.createDefault(false)
    private var lastLocation: Location? = null
    private var stores: List<ExternalStore>? = null
    private var lastQuery: String? = null
    private var storesLoaded = false
    /**
     * Set by setFavorite while logged out and read again by favoritePendingStore on each onStart.
     */
    private var pendingFavoriteStore: ExternalStore? = null
    /**
     * An empty page makes matchesItem return true.
     */
    private val storesPager = object : PaginationManager<String, List<ExternalStore>>() {
        override fun matchesItem(value: List<ExternalStore>) = value.isEmpty()

        override fun loadPage(source: String, page: Int, pageSize: Int): Observable<List<ExternalStore>> {
            // Only the first page of a non-empty query is logged, so asking for more pages does
            // not log the search again.
            if (page == 0 && !queryRelay.value.isNullOrEmpty()) {
                coopFirebaseAnalytics.logEvent(SearchEvent.AutocompleteSearchEvent.Store(queryRelay.value))
            }
            return model.searchStores(source, page, pageSize)
                .doOnNext {
                    // The no-results event fires only when the first page comes back empty.
                    if (page == 0 && it.isEmpty() && !queryRelay.value.isNullOrEmpty()) {
                        coopFirebaseAnalytics.logEvent(SearchEvent.NoResultsSearchEvent.Store(queryRelay.value))
                    }
                }
        }
    }

    /**
     * Every long-lived subscription here is passed to disposeOnStop, so the streams are rebuilt
     * from cached fields on each start.
     */
    override fun onStart() {
        // Update view whenever query changes
        val queryEcho = queryRelay
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        // The query reaches the view 200 ms after typing stops, and only when it has changed.
        disposeOnStop(
            queryEcho.subscribe(
                { query -> view.showQuery(query) },
                { error ->
                    Logger.e(error, "Error observing search query")
                    ErrorReporter.report(error)
                })
        )
        // The stream starts with the restored lastLocation, so a saved fix is used before a new
        // one arrives. Errors become EmptyOptional, so the search goes on without a location.
        // replay(1).autoConnect shares one upstream between searchState and storesItems.
        val locationObservable: Observable<Optional<Location>> =
            model
                .observeLocation()
                .doOnNext { lastLocation = it.value }
                .startWith(lastLocation?.toOptional() ?: Optional.EmptyOptional)
                .doOnError {
                    Logger.e(it, "Error observing location")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(Optional.EmptyOptional)
                .distinctUntilChanged()
                .replay(1)
                .autoConnect() // Must share these between search and display states, otherwise we'll have duplicate calls

        // The query is debounced for 1000 ms, longer than the 200 ms echo, so the search runs
        // after the text settles. combineLatest emits only after both sources have a value.
        val searchState = Observable.combineLatest(
            queryRelay
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged(),
            locationObservable,
            BiFunction { query: String, locationOptional: Optional<Location> ->
                StoreSearchSource(query, locationOptional.value)
            }
        )

        // switchMap drops the previous search whenever the query or location changes. Results are
        // cached in stores, and that cache is given to startWithMaybe so an earlier result can
        // come first after a restart.
        val storesOverviewState = searchState
            .switchMap { (query, location) ->
                return@switchMap if (query.isEmpty() && location != null) {
                    //When there is no query search for nearby
                    storesPager.pause()
                    // Nearby results come straight from model.searchNearbyStores using the
                    // location's coordinates, not from storesPager.
                    val wrapper = StoreNearSearchWrapper(location.latitude, location.longitude, 100000, 100)
                    model.searchNearbyStores(wrapper).toObservable()
                } else {
                    // This branch also covers an empty query with no location. When sanitize
                    // returns null, "*" is the search source.
                    val sanitizedQuery = query.sanitize() ?: "*"
                    // The pager is reset only when the sanitized query differs from the last one,
                    // so a repeat of the same query after a location change keeps it.
                    // clearLoadedPages runs on every pass.
                    if(lastQuery != sanitizedQuery){
                        storesPager.reset()
                    }
                    lastQuery = sanitizedQuery
                    storesPager.clearLoadedPages()
                    // The pages collected so far are flattened into one list.
                    storesPager.observePaginationForSource(sanitizedQuery)
                        .map { it.flatten() }
                }
            }.doOnNext { stores = it }
            .startWithMaybe { stores }

        // Shown only before the first list has ever been emitted; see storesLoaded below.
        val startingItem = listOf(StoreOverviewItem.Header2)
        // All six sources must emit before any list is built. Store ids start with EmptyOptional
        // so they never hold this back, but observeLoggedIn has no start value, so the list waits
        // for it.
        val storesItems = Observable.combineLatest(
            queryRelay.distinctUntilChanged(),
            storesOverviewState.distinctUntilChanged(),
            model.observeStoreIds().distinctUntilChanged()
                .startWith(Optional.EmptyOptional)
                .onErrorReturnItem(Optional.EmptyOptional),
            locationObservable,
            model.observeLoggedIn(),
            storesPager.observeLoading().distinctUntilChanged(),
            Function6 { query: String,
                        stores: List<ExternalStore>,
                        storesIds: Optional<List<String>>,
                        currentLocation: Optional<Location>,
                        loggedIn: Boolean,
                        loading: Boolean ->
                val displayList = mutableListOf<StoreOverviewItem>()

                // Build items
                if (stores.isNotEmpty()) {
                    displayList.addAll(stores.map { store ->
                        val location = currentLocation.value
                        // Distance in metres from Location.distanceBetween, cut down to an Int. It
                        // is null when there is no location or coordinatesOf returns null.
                        val distance = if (location != null) {
                            coordinatesOf(store)?.let { coordinates ->
                                FloatArray(1).also { distance ->
                                    Location.distanceBetween(
                                        location.latitude,
                                        location.longitude,
                                        coordinates.first,
                                        coordinates.second,
                                        distance
                                    )
                                }.firstOrNull()?.toInt()
                            }
                        } else null
                        // When logged out do not show any store ids as favorite
                        val isFavorite =
                            if (loggedIn) storesIds.value?.any { it == store.ledgerAccountNumber.toString() } else false
                        StoreOverviewItem.StoreItem(store, distance, isFavorite, query)
                    })

                    // The Loading row comes after the stores, and only while the pager reports
                    // loading.
                    if (loading)
                        displayList.add(StoreOverviewItem.Loading)
                } else {
                    // An empty result shows only the Footer row, with no store rows.
                    displayList.add(StoreOverviewItem.Footer)
                }

                return@Function6 displayList.toList()
            }
        ).compose { upstream ->
            upstream.startWith(
                Maybe
                    .defer {
                        (if (!storesLoaded) startingItem else null).toMaybe()
                    }
                    .toObservable()
            )
        }


        // On error the flow emits a single Spacer list and ends. doOnNext sits after the startWith
        // header, so even the Header2 emission sets storesLoaded. Because Maybe.defer reads
        // storesLoaded when the stream is subscribed, a later start skips the header.
        disposeOnStop(
            storesItems.doOnError {
                Logger.e(it, "Error in stores overview flow")
                ErrorReporter.report(it)
            }.onErrorReturnItem(listOf(StoreOverviewItem.Spacer))
                .doOnNext { storesLoaded = true }
                .subscribe(
                    { stores -> view.showStores(stores) },
                    { error ->
                        Logger.e(error, "Error in stores overview flow")
                        ErrorReporter.report(error)
                    }
                )
        )

        // Deferred so pendingFavoriteStore is read when this is subscribed, after restoreState.
        // This subscription is not passed to disposeOnStop.
        Completable.defer(this::favoritePendingStore).subscribe(RxFunctions.noOpAction(), FavoriteErrorConsumer())
    }

    /**
     * The pending store is cleared before it is added, so it is applied once. When the user is not
     * logged in it is kept for a later start.
     */
    private fun favoritePendingStore(): Completable {
        val store = pendingFavoriteStore
        return if (store != null && model.isLoggedIn()) {
            pendingFavoriteStore = null
            coopFirebaseAnalytics.logEvent(FavouriteEvent.AddFavoriteStoreEvent(store.storeName, store.ledgerAccountNumber?.toString()))
            model.addFavorite(store)
        } else {
            Completable.complete()
        }
    }

    /**
     * Only a SavedState instance restores fields; any other Parcelable leaves them unchanged.
     */
    override fun restoreState(instanceState: Parcelable?) {
        super.restoreState(instanceState)
        if (instanceState is StoreSearchPresenter.SavedState) {
            lastLocation = instanceState.lastLocation
            pendingFavoriteStore = instanceState.pendingFavoriteStore
        }
    }

    override fun saveState(): Parcelable =
        SavedState(
            lastLocation = lastLocation,
            pendingFavoriteStore = pendingFavoriteStore
        )

    /**
     * writeToParcel and createFromParcel must read and write in the same order: location first,
     * then pending store.
     */
    data class SavedState(
        val lastLocation: Location?,
        val pendingFavoriteStore: ExternalStore?,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(lastLocation, flags)
            out.writeParcelable(pendingFavoriteStore, flags)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = StoreSearchPresenter.SavedState(
                    lastLocation = parcel.readParcelable<Location>(StoreSearchPresenter.SavedState::class.java.classLoader),
                    pendingFavoriteStore = parcel.readParcelable<ExternalStore>(StoreSearchPresenter.SavedState::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<StoreSearchPresenter.SavedState>(size)
            }
        }

        override fun toString(): String =
            "State(lastLocation=$lastLocation, pendingFavoriteStore=$pendingFavoriteStore)"
    }

    /**
     * Clearing the query sends the screen back to the nearby search when a location is known.
     */
    override fun onRefresh() {
        queryRelay.onNext("")
    }

    override fun onQueryChanged(query: String) {
        queryRelay.onNext(query)
    }

    /**
     * Asks storesPager for the next page of the current paged source.
     */
    override fun onSearchClick() {
        storesPager.requestNextPage()
    }

    /**
     * The analytics event is logged and the model action is built before the login check, so both
     * happen even when logged out.
     */
    override fun setFavorite(store: ExternalStore, favorite: Boolean) {
        val favoriteStoreAction = if (favorite) {
            coopFirebaseAnalytics.logEvent(FavouriteEvent.AddFavoriteStoreEvent(store.storeName, store.ledgerAccountNumber?.toString()))
            model.addFavorite(store)
        } else {
            coopFirebaseAnalytics.logEvent(FavouriteEvent.RemoveFavoriteStoreEvent(store.storeName, store.ledgerAccountNumber?.toString()))
            model.removeFavorite(store)
        }

        // On removal the store id is dropped from the saved active geofences and shown to the
        // view, whether or not the user is logged in.
        if (!favorite) {
            val activeGeofences = coopPreferences.getActiveGeofences().toMutableSet()
            activeGeofences.remove(store.storeId)
            coopPreferences.setActiveGeofences(activeGeofences)
            view.showFavoriteIds(mutableListOf(store.storeId))
        }

        // When logged out, an added store is kept as pending and favourited on the next start once
        // logged in. A removal drops that store from pending.
        if (model.isLoggedIn()) {
            // The add or remove call runs only when subscribed here, in the logged-in branch.
            favoriteStoreAction
                .subscribe(RxFunctions.noOpAction(), FavoriteChangeErrorHandler())
        } else {
            view.showNotLoggedInDialog()
            // Example: pending store A, then A is removed, so pending becomes null. If B is
            // removed instead, A stays pending.
            pendingFavoriteStore = if (favorite) store else pendingFavoriteStore?.takeIf { it.storeId != store.storeId }
        }
    }

    /**
     * Back first clears an active search or a non-empty query; it leaves the screen only when
     * neither is set.
     */
    override fun onBackPressed() {
        if (searchActive.value == true || (queryRelay.value != null && queryRelay.value!!.isNotEmpty())) {
            queryRelay.onNext("")
            searchActive.onNext(false)
        } else {
            view.goBack()
        }
    }

    override fun setSearchActive(active: Boolean) {
        searchActive.onNext(active)
    }

    /**
     * Handles errors from setFavorite add or remove calls.
     */
    class FavoriteChangeErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.e(error, "Error changing store favorite state")
            ErrorReporter.report(error)
        }
    }

    /**
     * Handles errors from favoritePendingStore during onStart.
     */
    class FavoriteErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.e(error, "Error favoriting store")
            ErrorReporter.report(error)
        }
    }

    /**
     * Destructured in the switchMap as (query, location).
     */
    data class StoreSearchSource(
            val query: String,
            val lastLocation: Location?
    )
}
