/*
 * Wraps one ExternalStore with a store repository, login manager and location provider to answer
 * the store detail screen's questions about favourites, login and user location. The add and
 * remove calls and the favourite and login streams are subscribed on the io scheduler and deliver
 * on the Android main thread. The location stream and isLoggedIn get no schedulers here. Favourite
 * status comes from comparing the store's externalStoreId with the repository's selected store
 * ids.
 */
package app.storedetail

import android.location.Location
import app.core.LocationProvider
import app.cart4.LoginManager
import app.cart4.StoreRepository3
import optional.Optional
import optional.asOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.mobileapi.ExternalStore

class DefaultStoreDetailModel(
        private val store: ExternalStore,
        private val storeRepository: StoreRepository3,
        private val locationProvider: LocationProvider,
        private val userRepository: LoginManager) : StoreDetailModel {
    override fun removeFavoriteStore(): Completable {
        return storeRepository.removeExternalStore(store)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeIsLoggedIn(): Observable<Boolean> {
        return userRepository.observeIsLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Answers at once from hasCurrentUser, so the presenter can branch without subscribing to a
     * stream.
     */
    override fun isLoggedIn() = userRepository.hasCurrentUser

    override fun observeLocation(): Observable<Optional<Location>> {
        // Returned as is, on whatever schedulers the provider's stream uses.
        return locationProvider.locationStream
    }

    override fun observeStoreIsFavorite(): Observable<Optional<Boolean>> {
        return storeRepository.observeSelectedStoreIds()
                .map { favoriteStoreIdsOptional ->
                    favoriteStoreIdsOptional.value?.any { storeId -> storeId == store.externalStoreId }.asOptional()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addFavoriteStore(): Completable {
        return storeRepository.addExternalStore(store)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
