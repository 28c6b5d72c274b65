/*
 * Turns the location provider, store repository and session manager into the streams the store
 * list reads. The repository and session streams run their subscription on the background
 * scheduler and deliver on the Android main thread. The location and favorite streams also keep
 * their latest value in a field. Later subscribers to this same instance can then start from that
 * value.
 */
package app.store

import android.location.Location
import app.cart4.LocationManager2
import app.cart4.PickupOption
import app.cart4.CombinedPickupStore as PickupStore
import app.cart4.StoreRepository3
import app.core.LocationProvider
import app.ixradex.startWithMaybe
import app.ixradex.startWithSingle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import scheduling.RxSchedulers
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore

class StoreObservableImpl(
    private val locationProvider: LocationProvider,
    private val storeRepository: StoreRepository3,
    private val sessionRepository: LocationManager2
) : StoreObservable {

    // Last emitted values, replayed first to new subscribers
    private var stores: List<ExternalStore>? = null
    /**
     * Null means no location has arrived yet. In that case the location stream starts with an
     * empty Optional.
     */
    private var location: Optional<Location>? = null


    override fun observeStores(): Observable<List<PickupStore>> {
        return storeRepository.observeUnfilteredPickupStores()
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeLastLocation(): Observable<Optional<Location>> {
        // Each location is saved before it goes downstream. The lambda given to startWithSingle
        // reads that saved value, or an empty Optional if there is none. No scheduler is set here,
        // so threading follows locationStream.
        return locationProvider.locationStream.doOnNext { location = it }.startWithSingle {
            location ?: Optional.empty()
        }
    }

    override fun observeSession(): Observable<Optional<PickupOption>> {
        return sessionRepository.observeSelectedStore().subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeFavoriteStores(): Observable<List<ExternalStore>> {
        // Each favorites list is saved before it goes downstream. Until the first list arrives,
        // the lambda given to startWithMaybe returns null.
        return storeRepository.getExternalStores().doOnNext { stores = it }
            .startWithMaybe { stores }
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCncStores(): Observable<List<PickupStore>> {
        // When a new zipcode arrives, switchMap disposes the search for the previous one. Only
        // results for the latest zipcode reach subscribers.
        return sessionRepository.zipcode2
            .switchMap { storeRepository.observeStoresSearchedByZipcode(it) }
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
