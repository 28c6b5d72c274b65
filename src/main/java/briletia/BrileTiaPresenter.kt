/*
 * Builds the rows of a paged point history list and pushes them to the view. FetchPager loads
 * pages from the model; the pages are flattened into one list, kept in monthlyData and shared with
 * replay. onStart combines the sign-in flag, the materialized page result and the pager's loading
 * flag into HistoryItem rows, and refresh asks for the next page. The subscription is disposed on
 * stop.
 */
package briletia

import app.cache.ErrorReporter
import app.cache.Result2
import app.core.PaginationManager
import app.externalstore.RalveVioMonthlyData
import logging.Logger
import mvp.BasePresenter
import app.ixradex.materializeWithStart
import io.reactivex.Observable
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.HistoryItem
import java.time.LocalDate

class BrileTiaPresenter(model: MonthlyDataSource) : BasePresenter<BrileTiaView, MonthlyDataSource>(model),
    RalveVioView {
    private val pager = FetchPager(model)

    /**
     * Latest flattened list, read through a lambda by materializeWithStart, so the value it gets
     * is the one current when it reads it.
     */
    private var monthlyData: List<Pair<LocalDate, RalveVioMonthlyData>>? = null
    override fun onStart() {
        super.onStart()

        val shownMonthlyData =
            pager.observePaginationForSource(Unit)
                .map(FlattenMonthlyData) // Dates/months now in a flat list
                .doOnNext { monthlyData = it }
                .replay(1).refCount()

        val signedIn =
            model.observeSignedIn()
                .distinctUntilChanged()

        val backpackState =
            shownMonthlyData
                .doOnSubscribe { pager.clearLoadedPages() }
                .materializeWithStart({ monthlyData }, ErrorLogger)

        val loadingState = pager.observeLoading().distinctUntilChanged()

        Observable
            .combineLatest(signedIn, backpackState, loadingState) { signedIn, backpack, loading ->
                mutableListOf<HistoryItem>().apply {
                    if (signedIn) {
                        when (backpack) {
                            is Result2.Success -> {
                                // The inverse of model.isFailed; when false the pager is paused
                                // and the button is built disabled.
                                val remainingInCurrentMonth = !model.isFailed

                                if (!remainingInCurrentMonth) pager.pause()

                                backpack.data.forEach { (date, monthlyData) ->
                                    add(HistoryItem.DateHeader(date))

                                    // Only redemption transactions become rows: a month with three
                                    // transactions, one of them a redemption, gives a header plus
                                    // one row, and a month with none gives an empty row.
                                    val isRedemptionTransactions = monthlyData.transactions.filter { it.redemptionTransactionDetail != null }

                                    if (isRedemptionTransactions.isNotEmpty()) addAll(
                                        isRedemptionTransactions.map {
                                            HistoryItem.PointTransaction(it)
                                        })
                                    else add(HistoryItem.PointTransactionEmpty(date))
                                }
                                // Added once, after every month.
                                add(HistoryItem.LoadMoreButton(remainingInCurrentMonth, loading))

                            }
                            is Result2.Failure -> {
                                add(HistoryItem.Spacer)
                            }
                            is Result2.Loading -> add(HistoryItem.Placeholder2)
                        }
                    } else {
                        add(HistoryItem.Spacer)
                    }
                }
            }
            .doOnError(FlowErrorLogger)
            .onErrorReturnItem(mutableListOf<HistoryItem>(HistoryItem.Spacer))
            .distinctUntilChanged()
            .subscribe({ rows ->
                view.showRows(rows)
            }, FlowErrorLogger)
            .disposeOnStop()
    }

    override fun refresh() = pager.requestNextPage()

    companion object {
        const val pageSize = 8
    }

    class FetchPager(private val model: MonthlyDataSource) : PaginationManager<Unit, List<Pair<LocalDate, RalveVioMonthlyData>>>() {

        override fun loadPage(
            source: Unit,
            page: Int,
            numPages: Int
        ): Observable<List<Pair<LocalDate, RalveVioMonthlyData>>> {
            // Asks for three times numPages, e.g. 2 becomes 6.
            return model
                .loadMonthlyPage(page, numPages * 3)
                .toObservable()
        }

        override fun matchesItem(value: List<Pair<LocalDate, RalveVioMonthlyData>>): Boolean {
            return false // Always request next page if asked
        }
    }

    /**
     * Used for the combined row stream.
     */
    private object FlowErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error in point product history flow")
            ErrorReporter.report(error)
        }
    }

    /**
     * Handed to materializeWithStart.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing point product history")
            ErrorReporter.report(error)
        }
    }

    private object FlattenMonthlyData : (List<List<Pair<LocalDate, RalveVioMonthlyData>>>) -> List<Pair<LocalDate, RalveVioMonthlyData>> {
        /**
         * Concatenates pages in order: [[a,b],[c]] gives [a,b,c].
         */
        override fun invoke(months: List<List<Pair<LocalDate, RalveVioMonthlyData>>>) = months.flatten()
    }
}
