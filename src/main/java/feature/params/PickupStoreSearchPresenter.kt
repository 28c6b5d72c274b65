/*
 * Drives a pickup store search screen. Text from setZipCode goes into a subject and is debounced
 * for name and label filtering, and a five-digit entry also starts a zip-code store lookup. Both
 * the shared store list and the zip-code stores are paired with zip-code labels, then combined
 * with the query and the favorite external stores into the items shown by the view. The pipeline
 * is rebuilt on each onStart, and any upstream failure turns into a single ErrorItem list.
 */
package feature.params

import app.cache.ErrorReporter
import app.cart4.CombinedPickupStore
import app.zalrabex.PickupStoreSearchItem
import app.zalrabex.PickupStoreSearchItem.Empty
import app.zalrabex.PickupStoreSearchItem.ErrorItem
import app.zalrabex.PickupStoreSearchItem.LoadingItem
import app.zalrabex.PickupStoreSearchItem.PickupStoreItem
import app.retry.toMaybe
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import mvp.BasePresenter
import se.ixvalor.data.mobileapi.ExternalStore

class PickupStoreSearchPresenter(
        model: StoreRepository2,
        private val showAvailableForSelectedStoreOnly: Boolean
) : BasePresenter<PickupStoreSearchView, StoreRepository2>(model), ZipCodeView {
    /**
     * Set by the first combined result and never reset in this class, so the loading item is
     * prepended only before that first result.
     */
    private var emitted = false

    /**
     * Starts with an empty query, so the first combined result is the favorites-first list of all
     * stores.
     */
    private val querySubject = io.reactivex.subjects.BehaviorSubject.createDefault("")
    
    /**
     * Shares one upstream subscription and replays the latest store list to each new subscriber,
     * disconnecting when none remain.
     */
    private val pickupStores =
            model
                    .observeStores()
                    .replay(1).refCount()

    override fun onStart() {
        super.onStart()

        // Only this debounced query reaches the filter, so three characters typed within 500 ms
        // give one filter pass with the final text.
        val query = querySubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().replay(1).refCount()

        // A five-digit query also looks up the stores for that zip code
        val pickupStoresForZipCode = querySubject.switchMap { 
            if (it.matches("\\d{5}".toRegex())) {
                model.observeStoresForZipCode(it)
            } else {
                Observable.just(listOf())
            }
        }.startWith(Observable.just(listOf<CombinedPickupStore>()))

        val pickupStoreFlow = pickupStores.switchMap { 
                buildPickupStoreFlow(it)
        }.distinctUntilChanged()

        val pickupStoreForZipCodeFlow = pickupStoresForZipCode.switchMap {
            buildPickupStoreFlow(it)
            }.distinctUntilChanged()

        // combineLatest emits nothing until all four sources have emitted once, then recomputes on
        // any change.
        val updaters = Observable.combineLatest(
            pickupStoreFlow,
            pickupStoreForZipCodeFlow,
            query
                    .distinctUntilChanged(),
            model.observeExternalStores()
                    .distinctUntilChanged(),
            ::combineSearchResults)
            .doOnNext { emitted = true }
            // Show the loading item until the first result has been emitted
            .compose<List<PickupStoreSearchItem>>({
                // Maybe.defer reads emitted at subscription time, so resubscribing in a later
                // onStart adds no LoadingItem.
                it.startWith(Maybe.defer { (if (!emitted) listOf(LoadingItem) else null).toMaybe() }.toObservable())
            })
            .doOnError {
                Timber.e(it, "Error in pickup store search flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(ErrorItem))
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showPickupStores(it)
            }, {
                Timber.e(it, "Error in pickup store search flow")
                ErrorReporter.report(it)
            })

        disposeOnStop(updaters)
    }

    override fun setZipCode(query: String) {
        querySubject.onNext(query)
    }

    // Pairs each store with its zip code label, keeping the order of the given list
    private fun buildPickupStoreFlow(pickupStores: List<CombinedPickupStore>): Observable<List<Pair<CombinedPickupStore, String>>> {
        // Labels are fetched concurrently and may arrive out of order, so the pairs are re-sorted
        // by each store's position in the input; for input [A, B] with B's label arriving first,
        // the result is still [A, B]. A missing postal code is looked up as an empty string, and
        // an empty input yields one empty list.
        return Observable.fromIterable(pickupStores)
                .flatMapSingle { store ->
                    model.fetchZipCodeLabel(store.storeDetails?.postalCode ?: "")
                            .map { store to it }
                }
                .toList()
                .map { listOfStoresWithZipCodes ->
                     listOfStoresWithZipCodes.sortedBy { pickupStores.map { it.pickupStoreIdentifier }.indexOf(it.first.pickupStoreIdentifier) }
                }
                .toObservable()
                .distinctUntilChanged()
    }

    /**
     * With a query, static stores match by name or by a label containing the query with spaces
     * removed, and zip-code stores are always added.
     */
    private fun combineSearchResults(
            staticPickupStoresWithLocation: List<Pair<CombinedPickupStore, String>>,
            dynamicPickupStoresWithLocation: List<Pair<CombinedPickupStore, String>>,
            query: String,
            favoriteStores: List<ExternalStore>): List<PickupStoreSearchItem> {
        return mutableListOf<PickupStoreSearchItem>().apply {
            val favoriteExternalStoreIds = favoriteStores.map { it.externalStoreId }
                    
                // Without a query: favorites first, then the other stores, each sorted by name
                val pickupStoresToShow = if (query.isEmpty()) {
                    staticPickupStoresWithLocation
                        .filter {
                            it.first.externalStoreSummary?.toExternalStoreIdentifier() in favoriteExternalStoreIds
                        }.sortedBy { it.first.displayName } + staticPickupStoresWithLocation
                        .filterNot {
                            it.first.externalStoreSummary?.toExternalStoreIdentifier() in favoriteExternalStoreIds
                        }
                        .sortedBy { it.first.displayName } 
                } else {
                    val zipCodeQuery = query.replace(" ", "")
                    // Ranking uses where the query first appears in name plus label, then name;
                    // "sto" in "Big Store" ranks 4, while a zip-code store lacking the query gets
                    // -1 and sorts first. distinctBy then keeps the best-ranked pair per
                    // storeIdentifier.
                    val distinctPickupStoreResults = (staticPickupStoresWithLocation.filter {
                        it.first.displayName.contains(query, ignoreCase = true) || it.second.contains(zipCodeQuery, ignoreCase = true)
                    } + dynamicPickupStoresWithLocation)
                        .sortedWith(compareBy(
                            {
                                (it.first.displayName + it.second).indexOf(query, ignoreCase = true)
                            },
                            {
                                it.first.displayName
                            }))
                        .distinctBy { it.first.storeIdentifier }
                    distinctPickupStoreResults
                }
            // An empty result becomes a single Empty item carrying the
            // showAvailableForSelectedStoreOnly flag.
            if (pickupStoresToShow.isNotEmpty()) {
                addAll(pickupStoresToShow.map { PickupStoreItem(it.first, it.second, isFavorite = it.first.externalAddress in favoriteExternalStoreIds, query = query) })
            } else {
                add(Empty(showAvailableForSelectedStoreOnly))
            }
        }.let { orderedSearchResults ->
            orderedSearchResults.toList()
        }
    }
}
