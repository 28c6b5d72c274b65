/*
 * Supplies the store detail screen with a shared order stream, the pickup store for that order,
 * device locations and directions. The order stream is shared, and the store lookup follows it.
 * The first store result received is cached, so later subscriptions reuse it instead of querying
 * again. Except for location, streams are subscribed on the io scheduler and delivered on the
 * Android main thread.
 */
package app.factories.order

import android.location.Location
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CombinedPickupStore
import app.cart4.GmapsDirectionsRepository
import app.cart4.OrderManager
import app.core.LocationProvider
import logging.Logger
import app.order.Order2
import app.retry.toSingle
import app.ixradex.materializeWithStart
import optional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.gmaps.DirectionsResult

class StoreDetailRepository(
    orderIdentifier: OrderIdentifier,
    private val orderRepository: OrderManager,
    private val locationProvider: LocationProvider,
    private val gmapsRepository: GmapsDirectionsRepository,
) : StoreDetailSource {

    /**
     * Null means no store result has arrived yet. A non-null value, even an empty Optional, is a
     * remembered result and suppresses further lookups.
     */
    private var cachedStore: Optional<CombinedPickupStore>? = null

    private var currentOrder: Order2? = null
    /**
     * replay(1).refCount() shares one upstream subscription among concurrent subscribers, and a
     * late subscriber immediately receives the latest order.
     */
    private val orderObservable = orderRepository.observeOrderById(orderIdentifier)
        .replay(1)
        .refCount()

    private var currentLocation: Optional<Location>? = null

    override fun observeCombinedPickupStore(): Observable<Optional<CombinedPickupStore>> {
        // A store cached from an earlier lookup is served directly; otherwise it is looked up per order.
        return Single.defer {
            // The field is read inside defer, so it is checked at subscription time rather than
            // when the chain is built.
            val cached = cachedStore
            (if (cached == null) Optional.EmptyOptional else Optional.PresentOptional(cached)).toSingle()
        }
            .flatMapObservable { cachedStoreOptional ->
                val singleObservable: Observable<Optional<CombinedPickupStore>>?
                val cachedInnerOptional = cachedStoreOptional.value
                // A cached result is replayed as a single emission, even if it holds no store;
                // only when nothing is cached does the lookup below run.
                singleObservable = when {
                    cachedInnerOptional != null -> {
                        cachedInnerOptional.toSingle()?.toObservable()
                    }

                    else -> null
                }
                // distinctUntilChanged skips a repeated equal order, and switchMap drops the
                // previous order's lookup. For example, orders A, A, B start only two lookups, and
                // A's lookup is disposed when B arrives.
                singleObservable
                    ?: orderObservable.distinctUntilChanged().switchMap { order -> storeForOrder(order) }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Each emitted store result overwrites cachedStore, so the next call to
     * observeCombinedPickupStore serves it without waiting for the order.
     */
    private fun storeForOrder(order: Order2): Observable<Optional<CombinedPickupStore>> {
        return orderRepository.observeStoreForOrder(order)
            .doOnNext { cachedStore = it }
    }


    /**
     * Each location is stored in currentLocation as it passes. No schedulers are applied here, so
     * emissions arrive on whatever thread the provider uses.
     */
    override fun observeLastLocation(): Observable<Optional<Location>> {
        return locationProvider.locationStream
            .doOnNext { optional ->
                currentLocation = optional
            }
    }

    override fun observeOrder(): Observable<Result2<Order2>> {
        // Errors from the shared order stream are logged and reported through the handler given
        // here.
        return orderObservable.materializeWithStart(startWithBlock = { currentOrder }) { e ->
            Logger.e(e, "Error observing order")
            ErrorReporter.report(e)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The directions request runs on the io scheduler, and its result or error is delivered on the
     * main thread.
     */
    override fun fetchDirections(origin: String, destination: String): Single<DirectionsResult> {
        return gmapsRepository.fetchDirections(origin, destination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
}
