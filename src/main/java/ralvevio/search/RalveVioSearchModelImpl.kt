/*
 * Backs the search screen with the login manager and the repository, keeping successful results in
 * a per-query cache. searchProducts runs a repository search, stores its products under the exact
 * query string, then wraps the stream with materializeWithStart, giving it a cache lookup for that
 * query and an error callback. Both public streams subscribe on the io scheduler and deliver on
 * the main thread.
 */
package ralvevio.search

import app.cache.Cache2
import app.cache.ErrorReporter
import app.cache.Result2
import logging.Logger
import app.ixradex.materializeWithStart
import app.cart4.LoginManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.repositories.RalveVioRepository
import se.ixvalor.data.mobileapi.RalveVioProduct

class RalveVioSearchModelImpl(
    private val userRepository: LoginManager,
    private val ralveVioRepository: RalveVioRepository,
) : RalveVioSearchModel {

    /**
     * Keyed by the raw query string, so "Milk" and "milk" are separate entries; emptied only by
     * clearSearch.
     */
    private val searchCache = Cache2<String, List<RalveVioProduct>>()

    override fun observeLoggedIn(): Observable<Boolean> = userRepository.observeIsLoggedIn()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun searchProducts(query: String): Observable<Result2<List<RalveVioProduct>>> {
        val searchObservable = ralveVioRepository.searchRalveVioProducts(query)
            .doOnSuccess { products -> searchCache.put(query, products) }
            .toObservable()

        return searchObservable.materializeWithStart(
            { searchCache.get(query) },
            { error ->
                Logger.e(error, "Error in point shop search flow")
                ErrorReporter.report(error)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun clearSearch() {
        searchCache.clear()
    }
}
