/*
 * Defines the data side of the stores screen: streams of selected store ids, login state and
 * location, adding and removing favourites as Completables, and text or nearby store searches.
 */
package app.account.factory

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore
import app.externalstore.StoreNearSearchWrapper

interface StoresPresenter : BaseModel {
    fun observeStoreIds(): Observable<Optional<List<String>>>

    fun observeLoggedIn(): Observable<Boolean>

    /**
     * Gives the login state once, at call time, unlike observeLoggedIn, which keeps emitting as
     * the state changes.
     */
    fun isLoggedIn(): Boolean

    fun observeLocation(): Observable<Optional<Location>>

    fun removeFavorite(store: ExternalStore): Completable

    fun addFavorite(store: ExternalStore): Completable

    fun searchStores(query: String, pageNumber: Int, numPages: Int): Observable<List<ExternalStore>>

    fun searchNearbyStores(storeSearchWrapper: StoreNearSearchWrapper): Single<List<ExternalStore>>
}
