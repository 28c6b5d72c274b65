/*
 * Turns typed queries into result rows for the search view. onQueryChanged feeds queryRelay;
 * onStart builds a chain that, while logged in, filters and debounces queries, searches through
 * the model, logs analytics and maps each Result2 to RalveVioSearchItem rows for view.showResults.
 * Since queryRelay keeps its latest value, each onStart or restoreState replays the current query
 * into the chain.
 */
package ralvevio.search

import analytics.events.SearchEvent
import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isSuccess
import logging.Logger
import mvp.BasePresenter
import app.screen.FirebaseTracker
import app.util2.nullIfEmpty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import se.ixvalor.coop.feature.profilenavigation.pointshopsearch.RalveVioSearchItem
import se.ixvalor.data.mobileapi.RalveVioProduct

class RalveVioSearchPresenterImpl(
    model: RalveVioSearchModel,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : BasePresenter<RalveVioSearchView, RalveVioSearchModel>(model),
    RalveVioSearchPresenter {

    /**
     * Holds the latest query; also read synchronously by isQueryBlank, saveState and the analytics
     * calls.
     */
    private val queryRelay: BehaviorSubject<String> = BehaviorSubject.create()

    override fun onStart() {
        super.onStart()

        val searchObservable: Observable<Result2<List<RalveVioProduct>>> = model.observeLoggedIn()
            .switchMap { isLoggedIn ->
                if (isLoggedIn) {
                    queryRelay
                        .distinctUntilChanged()
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .switchMap { query ->
                            if (query.isNotBlank()) {
                                coopFirebaseAnalytics.logEvent(SearchEvent.AutocompleteSearchEvent.Point(queryRelay.value))
                                model.searchProducts(query).doOnNext { result ->
                                    if (result.isSuccess() &&
                                        result.valueOrNull?.isEmpty() != false &&
                                        !queryRelay.value.isNullOrEmpty()
                                    ) {
                                        coopFirebaseAnalytics.logEvent(
                                            SearchEvent.NoResultsSearchEvent.RalveVio(queryRelay.value)
                                        )
                                    }
                                }
                            } else {
                                model.clearSearch()
                                Observable.just(Result2.Success<List<RalveVioProduct>>(emptyList()))
                            }
                        }
                } else {
                    Observable.just(Result2.Success<List<RalveVioProduct>>(emptyList()))
                }
            }

        val resultsObservable: Observable<List<RalveVioSearchItem>> = searchObservable
            .map { result: Result2<List<RalveVioProduct>> ->
                when (result) {
                    is Result2.Loading -> {
                        listOf(RalveVioSearchItem.LoadingItem)
                    }
                    is Result2.Failure -> {
                        listOf(RalveVioSearchItem.ErrorItem)
                    }
                    is Result2.Success -> {
                        // Checks the relay's current value, not this result's query; a
                        // whitespace-only query is not empty here, so it shows EmptyItem.
                        if (isQueryBlank()) {
                            // Responses arriving after the query was cleared are ignored
                            emptyList()
                        } else {
                            result.value.nullIfEmpty()?.let { products ->
                                val searchHeader = RalveVioSearchItem.Header(products.size)
                                mutableListOf<RalveVioSearchItem>(searchHeader).apply {
                                    addAll(products.map { product -> RalveVioSearchItem.SearchProduct(product) })
                                }
                            } ?: listOf(RalveVioSearchItem.EmptyItem)
                        }
                    }
                }
            }
            .doOnError {
                // onErrorReturnItem then shows one ErrorItem and completes the chain, so later
                // queries show nothing until onStart subscribes again.
                Logger.e(it, "Error in point shop search flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(RalveVioSearchItem.ErrorItem))

        disposeOnStop(
            resultsObservable.subscribe(
                { view.showResults(it) },
                {
                    Logger.e(it, "Error in point shop search flow")
                    ErrorReporter.report(it)
                }
            )
        )
    }

    override fun onQueryChanged(query: String) {
        queryRelay.onNext(query)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) view.showLoading()
        else view.hideLoading()
    }

    override fun saveState(): Parcelable {
        // An unset relay is saved as an empty string.
        return State(queryRelay.value ?: "")
    }

    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        (state as? State)?.let { queryRelay.onNext(it.query) }
    }

    private fun isQueryBlank(): Boolean {
        return queryRelay.value.isNullOrEmpty()
    }

    @Parcelize
    data class State(val query: String) : Parcelable
}
