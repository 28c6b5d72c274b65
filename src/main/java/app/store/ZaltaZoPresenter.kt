/*
 * Builds the list shown when choosing a pickup store from five model streams: stores, zipcode
 * click-and-collect stores, favorite store ids, last known location and the session's selected
 * pickup option. onStart combines the latest value of each stream into buildPickupItems, which
 * merges, ranks and caps the stores, and pushes each distinct resulting list to the view. The
 * small function objects log and report errors, or map, filter and order stores for these streams.
 * An error that reaches the combined stream is logged and replaced by a single error item.
 */
package app.store

import android.location.Location
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.PickupOption
import app.zaltazo.PickupListItem
import app.externalstore.ExternalStoreIdentifier
import mvp.BasePresenter
import optional.Optional
import app.ixradex.materializeCrossingStart
import io.reactivex.Observable
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.ExternalStore
import timber.log.Timber

internal class ZaltaZoPresenter(model: StoreObservable) :
    BasePresenter<ZaltaZoView, StoreObservable>(model), StoreListContract {

    internal object ChangePickupFlowErrorLogger : Function1<Throwable, Unit> {
        override operator fun invoke(error: Throwable) {
            Timber.e(error, "Error in change pickup store flow")
            ErrorReporter.report(error)
        }
    }

    internal object ZaltaZoFlowErrorLogger : Function1<Throwable, Unit> {
        override operator fun invoke(error: Throwable) {
            Timber.e(error, "Error in change pickup store flow")
            ErrorReporter.report(error)
        }
    }

    internal object ExternalStoreIdMapper : Function1<List<ExternalStore>, List<ExternalStoreIdentifier>> {
        override operator fun invoke(externalStores: List<ExternalStore>): List<ExternalStoreIdentifier> =
            externalStores.map { it.externalStoreId }
    }

    internal object LocationErrorLogger : Function1<Throwable, Unit> {
        override operator fun invoke(error: Throwable) {
            Timber.e(error, "Error observing location")
            ErrorReporter.report(error)
        }
    }

    /**
     * Keeps stores whose foodBagsOnly is false or null; only an explicit true removes a store.
     */
    internal object FoodBagsOnlyStoreExcluder : Function1<List<CombinedPickupStore>, List<CombinedPickupStore>> {
        override operator fun invoke(stores: List<CombinedPickupStore>): List<CombinedPickupStore> =
            stores.filter { it.foodBagsOnly != true }
    }

    internal object ZipcodeStoresErrorLogger : Function1<Throwable, Unit> {
        override operator fun invoke(error: Throwable) {
            Timber.e(error, "Error observing C&C stores for zipcode")
            ErrorReporter.report(error)
        }
    }


    internal object StoreSortKeySelector : (app.cart4.CombinedPickupStore) -> kotlin.Comparable<*> {
        override operator fun invoke(store: CombinedPickupStore): kotlin.Comparable<*> = store.displayName
    }

    /**
     * The sort key is a Boolean: false for stores present in the given list and true otherwise,
     * and since false orders before true, listed stores sort first.
     */
    internal class StoreNotInListPredicate(private val stores: List<CombinedPickupStore>) : (app.cart4.CombinedPickupStore) -> kotlin.Comparable<*> {
        override operator fun invoke(store: CombinedPickupStore): kotlin.Comparable<*> = stores.map { it.storeIdentifier }.let { !it.contains(store.storeIdentifier) }
    }

    internal class StoreNameComparator : Comparator<CombinedPickupStore> {
        override fun compare(o1: CombinedPickupStore, o2: CombinedPickupStore): Int {
            return compareValues(o1.displayName, o2.displayName)
        }
    }

    /**
     * Orders store and distance pairs by distance alone, delegating to the supplied comparator so
     * that null distances can be placed.
     */
    internal class DistanceComparator<T>(private val comparator: Comparator<Float?>) : Comparator<Pair<CombinedPickupStore, kotlin.Float?>> {
        override fun compare(o1: Pair<CombinedPickupStore, kotlin.Float?>, o2: Pair<CombinedPickupStore, kotlin.Float?>): Int {
            return comparator.compare(o1.second, o2.second)
        }
    }

    /**
     * Result is either a single empty or error item, or a header, a progress item, an optional
     * selected store, up to five ranked stores, a search item and an optional divider.
     */
    private fun buildPickupItems(
        staticPickupStoresResult: Result2<List<CombinedPickupStore>>,
        dynamicPickupStoresByZipcode: List<CombinedPickupStore>,
        favoritePickupStoreIdentifiers: List<ExternalStoreIdentifier>,
        userLocationOptional: Optional<*>,
        selectedStoreResult: Result2<Optional<PickupOption>>
    ): List<PickupListItem> {
        val items = mutableListOf<PickupListItem>()
        items.add(PickupListItem.ZaltaZoHeader(R.string.change_pickup_store_choose_store))
        items.add(PickupListItem.ProgressItem)
        // While the selected option is loading or has failed, the whole list is one placeholder
        // item, with no header.
        val selectedStore = when (selectedStoreResult) {
            is app.cache.Result2.Success -> selectedStoreResult.value
            is app.cache.Result2.Loading -> return kotlin.collections.listOf(app.zaltazo.PickupListItem.EmptyItem)
            is app.cache.Result2.Failure -> return kotlin.collections.listOf(app.zaltazo.PickupListItem.ErrorItem)
            else -> Optional.empty<PickupOption>()
        }
        // Only a PickupStoreOption carries a store; any other option leaves the selection null.
        val selectedStorePickupStore = (selectedStore.value as? PickupOption.PickupStoreOption)?.pickupStore
        val selectedStoreIdentifier = selectedStorePickupStore?.pickupStoreIdentifier

        when (staticPickupStoresResult) {
            is app.cache.Result2.Success -> {
                // Zipcode stores come first, and distinctBy keeps the first occurrence, so on a
                // shared identifier the zipcode version wins.
                val combinedStores = dynamicPickupStoresByZipcode.plus(staticPickupStoresResult.value).distinctBy { it.storeIdentifier }
                // A null selected identifier never matches, so no store is marked as selected.
                val selectedStorePickupStore: CombinedPickupStore? = combinedStores.firstOrNull { selectedStoreIdentifier != null && it.pickupStoreIdentifier == selectedStoreIdentifier }
                // Favorites are matched by externalAddress; the selected store is excluded from
                // both groups so it is listed only once, at the top.
                val favorites = combinedStores.filter { favoritePickupStoreIdentifiers.contains(it.externalAddress) && it.storeIdentifier != selectedStorePickupStore?.storeIdentifier }
                val nonFavorites = combinedStores.filter { !favoritePickupStoreIdentifiers.contains(it.externalAddress) && it.storeIdentifier != selectedStorePickupStore?.storeIdentifier }
                val userLocation = userLocationOptional.value as Location?
                if (userLocation != null) {
                    val selectedStoreWithDistance = selectedStorePickupStore?.let { pairStoresWithDistance(listOf(it), userLocation) }?.firstOrNull()
                    val favStores = pairStoresWithDistance(favorites, userLocation)
                    val nonFavStores = pairStoresWithDistance(nonFavorites, userLocation)
                    // Favorites rank before non-favorites, each group ordered by its own distance;
                    // e.g. 3 favorites, 6 others and a selection give the selection plus 3
                    // favorites and 1 other.
                    val topStores = (favStores + nonFavStores).take(if (selectedStoreWithDistance == null) 5 else 4)
                    if (selectedStoreWithDistance != null) items.add(PickupListItem.StoreItem(selectedStoreWithDistance.first, selectedStoreWithDistance.second, favoritePickupStoreIdentifiers.contains(selectedStoreWithDistance.first.externalAddress), true))
                    items.addAll(topStores.map { PickupListItem.StoreItem(it.first, it.second, favoritePickupStoreIdentifiers.contains(it.first.externalAddress), false) })
                } else {
                    val favStores = favorites.sortedWith(StoreNameComparator())
                    // Without a location, stores from the zipcode list come first, and each part
                    // is ordered by display name.
                    val nonFavStores = nonFavorites.sortedWith(compareBy<CombinedPickupStore>(StoreNotInListPredicate(dynamicPickupStoresByZipcode), StoreSortKeySelector))
                    val topStores = (favStores + nonFavStores).take(if (selectedStorePickupStore == null) 5 else 4)
                    if (selectedStorePickupStore != null) items.add(PickupListItem.StoreItem(selectedStorePickupStore, null, favoritePickupStoreIdentifiers.contains(selectedStorePickupStore.externalAddress), true))
                    items.addAll(topStores.map { PickupListItem.StoreItem(it, null, favoritePickupStoreIdentifiers.contains(it.externalAddress), false) })
                }
                // The divider is only added when a store is selected, right after the search item.
                items.add(PickupListItem.SearchForStoreItem(selectedStore.value is PickupOption.PickupStoreOption))
                if (selectedStore.value is PickupOption.PickupStoreOption) items.add(PickupListItem.DividerItem)
            }
            is app.cache.Result2.Loading -> items.add(PickupListItem.EmptyItem)
            is app.cache.Result2.Failure -> items.add(PickupListItem.ErrorItem)
        }
        return items.toList()
    }

    override fun onStart() {
        // Presenter initiation logic
        super.onStart()
        // After materializeCrossingStart the stream carries Result2 values, which buildPickupItems
        // uses to show loading or error states.
        val staticPickupStores = model.observeStores()
            .materializeCrossingStart { error ->
                Timber.e(error, "Error observing combined pickup stores")
                ErrorReporter.report(error)
            }

        // A failing zipcode stream is logged and then yields an empty list, so the store list
        // still builds.
        val combinedPickupStoresByZipcode = model.observeCncStores()
            .map(FoodBagsOnlyStoreExcluder)
            .doOnError(ZipcodeStoresErrorLogger)
            .onErrorReturnItem(emptyList())
            .distinctUntilChanged()

        val favoritePickupStores = model.observeFavoriteStores()
            .map(ExternalStoreIdMapper)

        // Location errors are logged here and replaced by an empty Optional inside combineLatest,
        // which makes the list fall back to name order.
        val latestLocation = model.observeLastLocation()
            .doOnError(LocationErrorLogger)

        val selectedStore = model.observeSession()
            .materializeCrossingStart { error ->
                Timber.e(error, "Error observing selected store")
                ErrorReporter.report(error)
            }

        // combineLatest emits only after all five streams have emitted, so startWith shows an
        // empty item until then; distinctUntilChanged avoids pushing equal lists to the view
        // again.
        val pickupItems = Observable.combineLatest(
            staticPickupStores,
            combinedPickupStoresByZipcode,
            favoritePickupStores,
            latestLocation.onErrorReturnItem(Optional.empty()).distinctUntilChanged(),
            selectedStore.distinctUntilChanged(),
            ::buildPickupItems
        )
            .startWith(listOf(PickupListItem.EmptyItem))
            .doOnError(ZaltaZoFlowErrorLogger)
            .onErrorReturnItem(listOf(PickupListItem.ErrorItem))
            .distinctUntilChanged()

        pickupItems
            .subscribe({ view.showPickupStores(it) }, ChangePickupFlowErrorLogger)
            .disposeOnStop()
    }

    // Nearest stores first; stores without coordinates go last.
    private fun pairStoresWithDistance(stores: List<CombinedPickupStore>, location: Location): List<Pair<CombinedPickupStore, Float?>> {
        // Stores missing either coordinate get a null distance.
        val storesWithDistance = stores.map {
            if (it.latitude != null && it.longitude != null) {
                val distanceResults = FloatArray(1)
                // distanceBetween writes the distance in meters into the first array slot.
                Location.distanceBetween(
                    it.latitude!!, it.longitude!!, location.latitude, location.longitude, distanceResults
                )

                it to distanceResults.first()
            } else it to null
        }

        // Null distances sort after all numbers: 1200, null and 300 order as 300, 1200, null.
        val comparator = nullsLast(naturalOrder<Float>())

        return storesWithDistance.sortedWith(DistanceComparator<Pair<CombinedPickupStore, Float?>>(comparator))
    }
}
