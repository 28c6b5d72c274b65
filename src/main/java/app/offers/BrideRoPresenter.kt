/*
 * Builds the list of offer items for the store screen and pushes it to the view each time any
 * input changes. When logged out it emits one fixed list; when logged in it combines cart count,
 * favorite stores, the selected store, that store's offers and the device location. The selection
 * lives in a BehaviorSubject written by openStore, and a switchMap turns each selection into an
 * offers stream. The favoriteStores field remembers the last store list so a changed list can
 * auto-select its first store. createState and restoreState carry favorites and selection through
 * the Parcelable State, and addOfferToShoppingList toggles an offer in a shopping list.
 */
package app.offers

import android.app.Activity
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import analytics.events.FileDownloadEvent
import app.cache.Result2
import app.cache.isFailure
import app.cache.isLoading
import app.cache.isSuccess
import app.cache.reportError
import optional.Optional
import app.cart4.RemoteConfigRepository2 as RemoteConfigRepository
import app.di.context.AppPreferences
import app.offers.DkeConfigCategoryOffers as CategoryOffers
import app.offer.PeldaLixBase
import mvp.BasePresenter2
import app.retry.RxFunctions
import app.ixradex.coordinatesOf
import mvp.viewOrNull
import app.screen.FirebaseTracker
import app.screen.Screen
import app.shoppinglist.ShoppingList
import homefeed.OfferListItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.offers.DkeOffer
import timber.log.Timber

/**
 * Besides presenting, it implements StoreOffersView, so view-side callbacks such as openStore and
 * addOfferToShoppingList land here and feed the same streams.
 */
class BrideRoPresenter(
    model: OfferRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val coopPreferences: AppPreferences
) : BasePresenter2<ShoppingListView, OfferRepository, BrideRoPresenter.State>(model), StoreOffersView {

    /**
     * Holds the last store list seen in the logged-in combine. It is compared there to detect a
     * new list, saved in State and restored before the selection.
     */
    private var favoriteStores: List<ExternalStore> = emptyList()
    /**
     * Starts as Loading so that combineLatest gets a first value and getSelectedStore returns null
     * until openStore runs. Being a BehaviorSubject, it replays the current selection to a stream
     * that subscribes later, for example after a login switch.
     */
    private val selectedCarouselItemSubject: BehaviorSubject<Result2<BrideRoPresenter.SelectedStoreCarouselItem>> =
        BehaviorSubject.createDefault(Result2.Loading())

    /**
     * Icon choice parses the concept id as an Int: "46" gives coop_stora, "17" or "95" gives
     * ic_xtra, and anything else, including a non-numeric or missing id, gives the default.
     */
    private fun mapStoresToItems(stores: List<ExternalStore>, myLocation: Location?): List<StoreCarouselItem> {
        return stores.map { store ->
            val storeId = store.concept?.id?.toIntOrNull()
            val image = when (storeId) {
                46 -> R.drawable.coop_stora
                17, 95 -> R.drawable.ic_xtra
                else -> R.drawable.coop
            }
            // Distance stays null when there is no location or the store has no coordinates;
            // otherwise it is the meters result of Location.distanceBetween.
            val distanceToStore: Int? = if (myLocation == null) {
                null
            } else {
                coordinatesOf(store)?.let { (lat, lng) ->
                    val results = FloatArray(1)
                    Location.distanceBetween(
                        myLocation.latitude,
                        myLocation.longitude,
                        lat,
                        lng,
                        results
                    )
                    // toInt truncates, so 1234.9 m becomes 1234.
                    val distanceRaw = results.firstOrNull()
                    distanceRaw?.toInt()
                }
            }

            StoreCarouselItem(store, image, distanceToStore)
        }
    }

    /**
     * Only the first category is considered: it is returned as a copy unless its heading equals
     * the literal "Övrigt", and null is returned for an empty input.
     */
    private fun findOtherOffersList(offers: List<CategoryOffers>): CategoryOffers? {
        val categoryOffers = offers.firstOrNull()
        return if (categoryOffers?.categoryHeading == "Övrigt") null else {
            categoryOffers?.let {
                CategoryOffers(
                    it.categoryHeading,
                    it.offers
                )
            }
        }
    }

    private fun buildHeaderItems(offerCount: Int): List<Widget> {
        return listOf(
            Widget.MyOffersWidget(offerCount),
            Widget.ShoppingListWidget,
            Widget.SustainabilityWidget
        )
    }

    /**
     * Example: categories A[a1,a2], B[b1], C[c1,a1] give top group A, and filtering yields A[],
     * B[b1], C[c1]. Items are header A, carousel [a1,a2], header B, carousel [b1], listed header
     * C, listed c1. Index 0 is now empty, so it adds nothing.
     */
    private fun mapOffersToItems(dkeOffers: List<CategoryOffers>): List<OfferListItem> {
        val items = mutableListOf<OfferListItem>()
        val otherOffersList = findOtherOffersList(dkeOffers)
        // Removes the top group's offers from every category, including the first one itself, so
        // no offer appears twice; contains relies on offer equality.
        val offersByCategory = dkeOffers.map { list ->
            val filteredOffers =
                list.offers.filter { otherOffersList?.offers?.contains(it) != true }
            CategoryOffers(list.categoryHeading, filteredOffers)
        }
        // An empty top group adds nothing, not even its header.
        otherOffersList?.let {
            val listItem = it.takeIf { it.offers.isNotEmpty() }
            listItem?.let { item ->
                items.add(OfferListItem.OfferHeaderItem(item.categoryHeading))
                items.add(OfferListItem.BestOffersCarouselGroup(item.offers))
            }
        }
        // Index 1 is always shown as a carousel. Every other index is a flat list, and an empty
        // category gets no header.
        offersByCategory.forEachIndexed { index, offer ->
            if (index == 1 && offer.offers.isNotEmpty()) {
                items.add(OfferListItem.OfferHeaderItem(offer.categoryHeading))
                items.add(OfferListItem.BestOffersCarouselGroup(offer.offers))
            } else {
                if (offer.offers.isNotEmpty()) {
                    items.add(OfferListItem.ListedOfferHeaderItem(offer.categoryHeading))
                }

                offer.offers.forEach { dkeOffer ->
                    items.add(OfferListItem.ListedOfferItem(dkeOffer))
                }
            }
        }

        return items
    }

    /**
     * Emits a single list with zero as the widget count, the select-store header, a loading row
     * and the footer. It never updates until the login state changes.
     */
    private fun loggedOutItems(): Observable<List<OfferListItem>> {
        return if (remoteConfigRepository.isHdBannerEnabled) {
            Observable.just(
                mutableListOf(
                    OfferListItem.StoresWidgets(buildHeaderItems(0)),
                    OfferListItem.OfferCarouselHeaderItem(R.string.my_stores_select_store),
                    OfferListItem.StoresLoadingItem,
                    OfferListItem.OffersFooterItem
                )
            )
        } else {
            Observable.just(
                mutableListOf(
                    OfferListItem.StoresWidgets(
                        buildHeaderItems(0)
                    ),
                    OfferListItem.OfferCarouselHeaderItem(R.string.my_stores_select_store),
                    OfferListItem.StoresLoadingItem,
                    OfferListItem.OffersFooterItem
                )
            )
        }
    }

    /**
     * Offers are loaded only for a store whose isAvailableForDke is true. Any other selection,
     * including a null store, immediately yields an empty Success. The store travels in the pair
     * so the combine can tell which selection the offers belong to.
     */
    private fun offersFor(selectedCarouselItem: Result2<SelectedStoreCarouselItem>): ObservableSource<Pair<ExternalStore?, Result2<List<CategoryOffers>>>> {
        val store = selectedCarouselItem.value?.store
        val dkeStore = store?.let { if (it.isAvailableForDke == true) it else null }
        return if (dkeStore != null) {
            model.observeOffers(dkeStore).map { dkeConfigOffersForStoreResult ->
                dkeStore to dkeConfigOffersForStoreResult
            }
        } else Observable.just(selectedCarouselItem.value?.store to Result2.Success(emptyList()))
    }

    private fun loggedInItems(): Observable<List<OfferListItem>> {
        val cartCountStream = model.observeCartCount().distinctUntilChanged()
        val favoriteStoresStream = model.observeStores().distinctUntilChanged()
        // Both this and uiEvents read the same subject. switchMap drops the previous store's
        // offers stream as soon as the selection changes.
        val selectedCarouselItemStream = selectedCarouselItemSubject.distinctUntilChanged()
        val uiEvents = selectedCarouselItemSubject.distinctUntilChanged()
        val offerListItemsStream = uiEvents.switchMap(::offersFor)
        // Location errors are reported and replaced by an empty Optional. Without this, one
        // failure would end the whole combined stream.
        val locationStream = model.observeLocation()
            .doOnError { error ->
                Timber.e(error, "Error observing location")
                reportError(error)
            }
            .onErrorReturnItem(Optional.EmptyOptional)
            .distinctUntilChanged()

        // combineLatest emits only after each of the five sources has emitted once, then again on
        // every later emission of any of them.
        return Observable.combineLatest(
            cartCountStream,
            favoriteStoresStream,
            selectedCarouselItemStream,
            offerListItemsStream,
            locationStream
        ) { cartCount, favoriteStoresResult, selectedCarouselItem, dkeConfigOffersForStoreResult, location ->

            if (favoriteStoresResult is Result2.Loading) {
                // While stores load, only the widgets and the header are shown, without the
                // carousel or offers.
                return@combineLatest mutableListOf(
                    OfferListItem.StoresWidgets(buildHeaderItems(cartCount)),
                    OfferListItem.OfferCarouselHeaderItem(R.string.my_stores_select_store),
                    OfferListItem.StoresDividerItem,
                )
            }

            // A failed store load replaces the entire list with one placeholder.
            if (favoriteStoresResult is Result2.Failure) {
                return@combineLatest listOf(
                    OfferListItem.OffersPlaceholderItem
                )
            }

            // The field is updated inside the combine, so the next pass compares against this
            // list.
            val previousFavoriteStores = favoriteStores
            favoriteStores = favoriteStoresResult.value ?: emptyList()

            // An empty store list selects the EMPTY view type with no store and still builds the
            // list below. A store list that differs from the previous one selects its first store
            // and returns a short interim list. That openStore call re-emits the subject, so a
            // later pass builds the full list with the new selection, and the list no longer
            // counts as changed.
            when {
                favoriteStoresResult.value?.isEmpty() == true -> {
                    openStore(STORE_ITEM_VIEW_TYPE_EMPTY, null)
                }

                favoriteStoresResult.value?.let { it.takeIf { it != previousFavoriteStores } }
                    ?.firstOrNull() != null -> {
                    openStore(
                        STORE_ITEM_VIEW_TYPE_DEFAULT,
                        favoriteStoresResult.value?.firstOrNull()
                    )
                    return@combineLatest mutableListOf(
                        OfferListItem.OfferCarouselHeaderItem(R.string.my_stores_select_store),
                        OfferListItem.StoresDividerItem,
                    )
                }
            }

            mutableListOf<OfferListItem>().apply {
                add(OfferListItem.StoresWidgets(buildHeaderItems(cartCount)))

                add(OfferListItem.OfferCarouselHeaderItem(R.string.my_stores_select_store))

                // Distances are omitted for every store when the location Optional is empty.
                add(OfferListItem.StoresCarouselGroup(mapStoresToItems(favoriteStoresResult.value ?: emptyList(), location.value)))

                // After a selection change, the combine can fire with the new selection while the
                // offers pair still belongs to the old store. Example: selection moves from A to B
                // and the pair is still (A, Success). This is treated as Loading and shows the
                // divider instead of A's offers.
                val (store, dkeConfigOffersForStoreResultFiltered)
                        = if (dkeConfigOffersForStoreResult.first != selectedCarouselItem.value?.store) {
                     dkeConfigOffersForStoreResult.first to Result2.Loading<List<CategoryOffers>>()
                } else dkeConfigOffersForStoreResult

                when {
                    // isSuccess is checked first; the inner when is kept exhaustive over the
                    // Result2 subtypes even though only Success is expected there.
                    dkeConfigOffersForStoreResultFiltered.isSuccess() -> when (dkeConfigOffersForStoreResultFiltered) {
                        is Result2.Loading -> add(OfferListItem.OffersDividerItem)
                        is Result2.Success -> addAll(mapOffersToItems(dkeConfigOffersForStoreResultFiltered.data))
                        is Result2.Failure -> {}
                    }
                    // A pending offers load shows a divider row.
                    dkeConfigOffersForStoreResultFiltered.isLoading() -> add(OfferListItem.OffersDividerItem)
                    // A failed offers load shows the placeholder row.
                    dkeConfigOffersForStoreResultFiltered.isFailure() -> add(OfferListItem.OffersPlaceholderItem)
                }

                // The weekly offers row is added only for a non-empty link and only once offers
                // are not loading. Its name and id come from getSelectedStore, which reads the
                // subject's current value.
                selectedCarouselItem.value?.let { carouselItem ->
                    carouselItem.store?.weeklyOffersLink
                        ?.let {
                            // No weekly offers link while the offers are loading
                            if (dkeConfigOffersForStoreResultFiltered.isLoading()) {
                                null
                            } else it
                        }
                        ?.takeIf { it.isNotEmpty() }?.let { str ->
                            add(
                                OfferListItem.WeeklyOfferItem(
                                    str,
                                    getSelectedStore()?.storeName,
                                    getSelectedStore()?.storeId
                                )
                            )
                        }
                    // The footer is added only for the EMPTY view type, that is when there are no
                    // favorite stores.
                    if (carouselItem.viewType == STORE_ITEM_VIEW_TYPE_EMPTY) {
                        add(OfferListItem.OffersFooterItem)
                    }
                }
            }.toList()
        }
            .doOnError { error ->
                Timber.e(error, "Error in store offers flow")
                // After an error the stream emits one placeholder list and completes. No further
                // updates arrive until the login state switches or onStart subscribes again.
                reportError(error)
            }
            .onErrorReturnItem(listOf(OfferListItem.OffersPlaceholderItem))
    }

    /**
     * Called on each start; the subscription is handed to disposeOnStop.
     */
    override fun onStart() {
        super.onStart()

        val isLoggedInStream = model.observeLoggedIn().distinctUntilChanged()
        // switchMap disposes the logged-in or logged-out branch whenever the distinct login flag
        // flips. It then subscribes afresh to the other branch.
        val itemsStream = isLoggedInStream.switchMap { loggedIn ->
            if (loggedIn) loggedInItems()
            else loggedOutItems()
        }

        disposeOnStop(
            itemsStream.subscribe(
                { listItems: List<OfferListItem> -> view.showStores(listItems) },
                { error: Throwable ->
                    Timber.e(error, "Error in my stores flow")
                    reportError(error)
                },
            )
        )
    }

    override fun showTitle(text: String) {
        view.showError(text)
    }

    /**
     * Wraps the choice in Success and pushes it into the subject. This triggers offersFor through
     * switchMap and a new combine pass.
     */
    override fun openStore(storeItemViewType: Int, store: ExternalStore?) {
        selectedCarouselItemSubject.onNext(
            Result2.Success(SelectedStoreCarouselItem(storeItemViewType, store))
        )
    }

    /**
     * Returns true only when the id is non-null and some offer product has that offer code. It
     * passes the list through so the caller can find the product again.
     */
    private class OfferInListMapper(
        private val id: String?,
    ) {
        operator fun invoke(shoppingList: ShoppingList): Pair<Boolean, ShoppingList> {
            val isInList = id != null && shoppingList.offerProducts.any { it.offerCode == id }
            return isInList to shoppingList
        }
    }

    private class AddOfferErrorHandler(
        private val presenter: BrideRoPresenter,
    ) {
        operator fun invoke(error: Throwable) {
            presenter.viewOrNull()?.showLoading()
        }
    }

    private class RemoveOfferErrorHandler(
        private val presenter: BrideRoPresenter,
    ) {
        operator fun invoke(error: Throwable) {
            presenter.viewOrNull()?.hideLoading()
        }
    }

    /**
     * Toggles the offer in the given list. If it is already present, it is removed; otherwise it
     * is added. Only a DkeOffer has an id, so any other offer type is never found in the list and
     * is always added.
     */
    override fun addOfferToShoppingList(listId: Int, offer: PeldaLixBase) {
        val id = (offer as? DkeOffer)?.id
        val mapIntoItemInList = OfferInListMapper(id)
        val addErrorHandler = AddOfferErrorHandler(this)
        val removeErrorHandler = RemoveOfferErrorHandler(this)
        model.getShoppingList(listId)
            .map(mapIntoItemInList::invoke)
            .flatMapCompletable { (isInShoppingList, shoppingList) ->
                if (isInShoppingList) {
                    (shoppingList.offerProducts.firstOrNull {
                        // The removal path finds the same product the mapper matched. If none is
                        // found, the Completable fails with NoSuchElementException and reaches the
                        // error handlers.
                        id != null && it.offerCode == id
                    }?.let { product ->
                        model.removeProduct(listId, product)
                    } ?: Completable.error(NoSuchElementException()))
                        .doOnComplete {
                            viewOrNull()?.showOfferUpdated(listId, offer)
                        }
                        .doOnError(addErrorHandler::invoke)
                } else {
                    model.addOffer(listId, offer)
                        .doOnComplete {
                            viewOrNull()?.showOfferAdded(listId, offer)
                        }
                        .doOnError(removeErrorHandler::invoke)
                }
            }
            .subscribe(
                RxFunctions.noOpAction(),
                ShoppingListErrorConsumer()
            )
    }

    /**
     * Terminal error consumer for the toggle chain; it reports and logs without telling the view.
     */
    private class ShoppingListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            reportError(t)
            Timber.e(t, "Error removing adding/removing offer from shopping list")
        }
    }

    override fun showMessage(message: String?, title: String?) {
        coopFirebaseAnalytics.logEvent(FileDownloadEvent(title, message))
    }


    /**
     * The selected store is written into the state and restoreState reads it back together with
     * the favorite stores.
     */
    override fun createState(): State = State(
        favoriteStores,
        getSelectedStore()
    )

    /**
     * Favorites are restored before the selection. The combine then treats the restored list as
     * already known and does not override the restored store with the first favorite. Null fields
     * leave the current values untouched.
     */
    override fun restoreState(state: State?) {
        state?.let { prevState ->
            prevState.previousFavoriteStores?.let { new -> favoriteStores = new }
            prevState.previousActiveStore?.let { store -> openStore(STORE_ITEM_VIEW_TYPE_DEFAULT, store) }
        }
    }

    override fun setOfferActivated(activated: Boolean, offerId: Int) {
        view.showOfferRemoved(offerId)
    }

    override fun showLocationPermissionDialog(activity: Activity, screen: Screen) {
        coopFirebaseAnalytics.logScreen(activity, screen)
    }

    /**
     * Null while the subject still holds Loading, or when the selection carries no store, as with
     * the EMPTY view type.
     */
    override fun getSelectedStore(): ExternalStore? = selectedCarouselItemSubject.value?.value?.store

    data class State(
        val previousFavoriteStores: List<ExternalStore>?,
        val previousActiveStore: ExternalStore?
    ) : Parcelable {

        /**
         * The parcel layout is: a presence int (0 or 1), then the size and each store, then the
         * active store. createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            val stores = previousFavoriteStores
            if (stores == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(stores.size)
                for (store in stores) {
                    out.writeParcelable(store, flags)
                }
            }
            out.writeParcelable(previousActiveStore, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads the presence int first; a 0 restores a null list rather than an empty
                    // one.
                    val stores = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ExternalStore?>(size)
                        for (i in 0 until size) {
                            // Each store is read with State's class loader.
                            list.add(parcel.readParcelable(State::class.java.classLoader))
                        }
                        list
                    }
                    val activeStore = parcel.readParcelable<ExternalStore>(State::class.java.classLoader)
                    return State(stores as List<ExternalStore>?, activeStore)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class SelectedStoreCarouselItem(val viewType: Int, val store: ExternalStore?) :
        Parcelable {

        /**
         * Writes viewType before store, and the CREATOR below reads them back in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(viewType)
            out.writeParcelable(store, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectedStoreCarouselItem> {
                override fun createFromParcel(parcel: Parcel): SelectedStoreCarouselItem {
                    return SelectedStoreCarouselItem(
                        parcel.readInt(),
                        parcel.readParcelable(SelectedStoreCarouselItem::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<SelectedStoreCarouselItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * DEFAULT marks a normal store selection; EMPTY marks the no-favorites case, which adds the
     * footer row.
     */
    companion object {
        private const val STORE_ITEM_VIEW_TYPE_DEFAULT = 1
        private const val STORE_ITEM_VIEW_TYPE_EMPTY = 2
    }
}
