/*
 * Adapts LoginManager, StoreRepository3 and LocationProvider to StoresPresenter, so callers get
 * reactive results ready for the UI. Every stream method except observeLocation subscribes on the
 * IO scheduler and delivers on the Android main thread, so subscribers can update views directly.
 * observeLocation and isLoggedIn pass through with no scheduler change. Nearby search results are
 * converted to ExternalStore before they reach the caller.
 */
package app.account.factory

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.core.LocationProvider
import optional.Optional
import app.cart4.LoginManager
import app.cart4.StoreRepository3
import se.ixvalor.data.mobileapi.ExternalStore
import app.externalstore.StoreNearSearchWrapper

class StoresPresenterImpl : StoresPresenter {
    
    private val userRepository: LoginManager
    private val storeRepository: StoreRepository3
    private val locationProvider: LocationProvider
    
    constructor(userRepository: LoginManager, storeRepository: StoreRepository3, locationProvider: LocationProvider) {
        this.userRepository = userRepository
        this.storeRepository = storeRepository
        this.locationProvider = locationProvider
    }
    
    override fun observeStoreIds(): Observable<Optional<List<String>>> {
        return storeRepository.observeSelectedStoreNames()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    override fun observeLoggedIn(): Observable<Boolean> {
        return userRepository.observeIsLoggedIn().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    override fun isLoggedIn(): Boolean {
        // Reads hasCurrentUser directly on the calling thread, with no scheduler applied.
        return userRepository.hasCurrentUser
    }
    
    override fun observeLocation(): Observable<Optional<Location>> {
        // Returned as is, so emissions arrive on whatever thread the locationProvider stream uses.
        return locationProvider.locationStream
    }
    
    override fun removeFavorite(store: ExternalStore): Completable {
        return storeRepository.removeExternalStore(store)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    override fun addFavorite(store: ExternalStore): Completable {
        return storeRepository.addExternalStore(store)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    override fun searchStores(query: String, pageNumber: Int, numPages: Int): Observable<List<ExternalStore>> {
        // The third argument is 40 per page times numPages. For example, numPages = 3 sends 120,
        // while query and pageNumber are passed unchanged.
        return storeRepository.searchStores(query, pageNumber, 40 * numPages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    override fun searchNearbyStores(storeSearchWrapper: StoreNearSearchWrapper): Single<List<ExternalStore>> {
        // Each result of searchStoresRequest is converted with toExternalStore inside map. That
        // step comes before observeOn, so the conversion runs off the main thread and only the
        // finished list is handed to the main thread.
        return storeRepository.searchStoresRequest(storeSearchWrapper)
            .map { locations ->
                locations.map { it.toExternalStore() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    companion object
}
