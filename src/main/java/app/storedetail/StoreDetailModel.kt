package app.storedetail

import android.location.Location
import mvp.BaseModel
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Favorite and login data for the single store this model was created for.
 */
interface StoreDetailModel : BaseModel {
    /**
     * Remove the store from favourites
     */
    fun removeFavoriteStore(): Completable

    /**
     * Observe if the user is logged in
     */
    fun observeIsLoggedIn(): Observable<Boolean>

    /**
     * Synchronous check, used where a stream cannot be awaited.
     */
    fun isLoggedIn(): Boolean

    fun observeLocation(): Observable<Optional<Location>>

    /**
     * Empty when the stored favorite ids are not available.
     */
    fun observeStoreIsFavorite(): Observable<Optional<Boolean>>

    fun addFavoriteStore(): Completable
}
