/*
 * Drives a store-detail view from two reactive flows set up in onStart and torn down on stop. The
 * location flow pairs the shared pickup-store stream with the user's last position, fetches
 * directions when both are known, and passes states to the view only once refreshRelay holds true.
 * The order flow records the last successful order in `order` and pairs each order result with a
 * pickup-store result that depends on whether the order is editable. The store stream is shared
 * between both flows.
 */
package app.factories.order

import android.location.Location
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.filterLoaded
import app.cart4.CombinedPickupStore
import app.ixradex.toLatLng
import logging.Logger
import optional.Optional
import app.order.Order2
import app.order.OrderRecord
import mvp.BasePresenter
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class OrderPickupPresenter(model: StoreDetailSource) :
        BasePresenter<StoreDetailView, StoreDetailSource>(model), StoreDetailPresenter {


    /**
     * Starts false, so the combineLatest below gets a value but the filter drops it. Nothing
     * reaches the view until dispose() pushes true, and distinctUntilChanged stops a repeated true
     * from re-emitting.
     */
    private val refreshRelay: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(false)

    /**
     * Null until the first Result2.Success from observeOrder; afterwards it holds the latest
     * successful value.
     */
    override var order: OrderRecord? = null
        private set

    override fun onStart() {

        super.onStart()

        // replay(1).refCount() lets the location flow and PickupResultSwitcher share one upstream
        // subscription. A later subscriber gets the latest store at once.
        val storeState: Observable<Optional<CombinedPickupStore>> = model
                .observeCombinedPickupStore()
                .replay(1)
                .refCount()

        // A missing location, or one with no value, becomes an empty Optional. Consecutive equal
        // values are dropped.
        val latLngUpdatesOptional = model.observeLastLocation()
                .map { location ->
                    val latLng = location.value?.toLatLng()
                    if (null == latLng) Optional.toEmpty()
                    else Optional(latLng)
                }
                .distinctUntilChanged()

        // The startWith item lets combineLatest emit as soon as the store arrives, without waiting
        // for a location. A location error becomes an empty item, so the pair keeps updating from
        // the store.
        val locationsParams: Observable<Pair<CombinedPickupStore?, Optional<LatLng>>> =
                Observable.combineLatest(
                        storeState,
                        latLngUpdatesOptional.startWith(Optional.toEmpty()).onErrorReturnItem(Optional.toEmpty()),
                        BiFunction { store, latLng -> Pair(store.value, latLng) }
                )


        // switchMapSingle drops a pending directions fetch when a newer pair arrives.
        val locationApproaches = locationsParams
                .switchMapSingle { (combinedStore, userLatLngOptional) ->

                    val store: LatLng? = combinedStore?.toLatLng()
                    val user: LatLng? = userLatLngOptional.value


                    if (user != null && store != null) {
                        // For example, a user at 52.1, 4.3 gives origin "52.1,4.3"; the store
                        // coordinates are formatted the same way.
                        val origin = "${user.latitude},${user.longitude}"
                        val dest = "${store.latitude},${store.longitude}"
                        model.fetchDirections(origin, dest)
                                .map { StoreDetailLocationState(user, store, it, combinedStore) }
                                .onErrorReturn { StoreDetailLocationState(user, store, null, combinedStore) }
                    } else {
                        // With either position missing, no fetch is made and directions stay null.
                        Single.just(StoreDetailLocationState(user, store, null, combinedStore))
                    }
                }
                .distinctUntilChanged()

        // Location states are only passed on once the relay has been set to true
        val renderer = refreshRelay
                .distinctUntilChanged()
                .filter { it }

        Observable
                .combineLatest(locationApproaches, renderer, BiFunction { state, _ -> state })
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.showLocationState(it) }, ShippingErrorHandler)
                .disposeOnStop()


        val orderState: Observable<Result2<Order2>> = model
                .observeOrder()
                .doOnNext {
                    if (it is Result2.Success) {
                        order = it.value as OrderRecord
                    }
                }
                .replay(1)
                .refCount()


        val orderT: Observable<Result2<Order2>> = orderState
                .distinctUntilChanged()

        // Switches store source whenever editability changes. A stream error here becomes a
        // Failure item.
        val pickup = orderState.filterLoaded()
                .map { it.isEditable }
                .distinctUntilChanged()
                .switchMap(PickupResultSwitcher(storeState))
                .onErrorReturn(ErrorResultMapper)

        Observable.combineLatest(orderT, pickup,
                BiFunction { orderResult, pickupStoreResult -> view.showOrderAndStore(orderResult, pickupStoreResult as Result2<Optional<CombinedPickupStore>?>) })
                .subscribe(
                        { },
                        OrderErrorHandler
                )
                .disposeOnStop()


    }

    /**
     * Opens the gate on the location flow described at refreshRelay.
     */
    override fun dispose() = refreshRelay.onNext(true)

    /**
     * Editable orders get Loading, then one Success per store emission, with errors mapped to
     * Failure. Otherwise a single Success holding an empty Optional is emitted.
     */
    private class PickupResultSwitcher(val storeStates: Observable<Optional<CombinedPickupStore>>) :
            (Boolean) -> ObservableSource<out Result2<Optional<CombinedPickupStore>>> {

        override fun invoke(isPickup: Boolean): ObservableSource<out Result2<Optional<CombinedPickupStore>>> =
                if (isPickup)
                    storeStates.map(PickupResultMapper)
                            .startWith(Result2.Loading())
                            .onErrorReturn(PickupErrorMapper)
                else Observable.just(
                        Result2.Success(Optional.toEmpty<CombinedPickupStore>())
                )

        private object PickupResultMapper :
                (Optional<CombinedPickupStore>) -> Result2<Optional<CombinedPickupStore>> {
            override fun invoke(pickupStore: Optional<CombinedPickupStore>) = Result2.Success(pickupStore)
        }

        private object PickupErrorMapper :
                (Throwable) -> Result2<Optional<CombinedPickupStore>> {
            override fun invoke(e: Throwable) = Result2.Failure<Optional<CombinedPickupStore>>(e)
        }

    }

    private fun Location.toLatLng() = LatLng(latitude, longitude)


    /**
     * Logs and reports; as a subscribe error handler it runs once and the subscription ends.
     */
    private object OrderErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error observing order")
            ErrorReporter.report(e)
        }

    }

    private object ShippingErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e, "Error in order shipping info flow")
            ErrorReporter.report(e)
        }

    }

    /**
     * Applied after switchMap, so it catches errors escaping the whole pickup chain.
     */
    private object ErrorResultMapper :
            (Throwable) -> Result2<Optional<CombinedPickupStore>> {
        override fun invoke(e: Throwable) = Result2.Failure<Optional<CombinedPickupStore>>(e)
    }

}
