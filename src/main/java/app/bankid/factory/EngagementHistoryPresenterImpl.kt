/*
 * Drives the transaction history screen from retry signals. A gate drops each signal while a load
 * runs or once the end is reached. Each signal that passes refetches the whole list up to the next
 * page boundary, and the result is combined with the loading flag into view items. Errors become a
 * single error item until the next retry. Both subscriptions are made in onStart and released on
 * stop, and the fetched count survives through State.
 */
package app.bankid.factory

import android.os.Parcelable
import app.banking.model.EngagementTransaction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter2
import app.cache.ErrorReporter
import app.retry.toMaybe
import se.ixvalor.coop.feature.profilenavigation.engagementhistory.TransactionItem as EngagementHistoryItem
import se.ixvalor.data.financial.EngagementAccount
import app.util2.nullIfEmpty

/**
 * Shows the account's transaction history page by page. Each retry requests PAGE_SIZE more
 * transactions, unless a load is running or a previous page came back short.
 */
class EngagementHistoryPresenterImpl(
    model: EngagementHistoryModel,
    private val account: EngagementAccount
) : BasePresenter2<EngagementHistoryView, EngagementHistoryModel, EngagementHistoryPresenterImpl.State>(model),
    EngagementHistoryPresenter {
    /**
     * Size of the last list received; the next request asks for this plus PAGE_SIZE, so 0 gives 30
     * and 30 gives 60.
     */
    private var numTransactionsFetched: Int = 0
    /**
     * Starts with a value, so subscribing to the chain triggers the first load at once.
     */
    private val retrySubject = io.reactivex.subjects.BehaviorSubject.createDefault(Unit)
    /**
     * True while a fetch runs; it also feeds the item builder, which shows the pagination row.
     */
    private val loadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    // Set once a page came back shorter than requested, which stops further loads.
    private val reachedEndSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)

    /**
     * Set when the first list is shown and never reset, so the full-screen loading item only
     * appears before that.
     */
    private var loaded = false

    override fun retry() {
        retrySubject.onNext(Unit)
    }

    @Suppress("OPT_IN_USAGE")
    override fun onStart() {
        super.onStart()
        val authState: Observable<Boolean> = model.observeRecentAuthentication()
        disposeOnStop(
            authState.subscribe(
                {
                    if (!it) view.showAuthRequired()
                },
                {
                    ErrorReporter.report(it)
                    timber.log.Timber.e(it, "Error observing has recently authenticated")
                }
            )
        )

        // Reads the current flags for each retry; a retry arriving while loading or after the end
        // is dropped, not queued.
        val historyFlow = retrySubject.switchMapSingle {
            Single.zip(
                loadingSubject.firstOrError(),
                reachedEndSubject.firstOrError(),
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { first, second -> Pair(first, second) }
            )
        }.filter { !it.first && !it.second }
            .doOnNext { loadingSubject.onNext(true) }
            .switchMapSingle {
                // If the fetch is disposed before it answers, for example on stop, the loading
                // flag is cleared so the gate does not block the next start.
                model.fetchTransactions(numTransactionsFetched + PAGE_SIZE).firstOrError()
                    .doOnDispose { loadingSubject.onNext(false) }
            }
            .doOnError { loadingSubject.onNext(false) }
            .doOnNext {
                // A short result means nothing more is left: asking for 60 and getting 45 sets the
                // end flag and makes the count 45.
                if (it.size < numTransactionsFetched + PAGE_SIZE) reachedEndSubject.onNext(true)
                numTransactionsFetched = it.size
                loadingSubject.onNext(false)
            }

        // Rebuilt on each new list and each loading change, so the pagination row comes and goes
        // without a refetch.
        val historyItems = Observable.combineLatest(
            historyFlow.distinctUntilChanged(),
            loadingSubject.distinctUntilChanged(),
            BiFunction(::buildHistoryItems)
        ).doOnError {
            // After this, ErrorItem is emitted and the chain completes; the next retry, with
            // skip(1) dropping the replayed value, resubscribes, and the replayed retry value
            // reloads with the kept count.
            timber.log.Timber.e(it, "Error in financial account history flow")
            ErrorReporter.report(it)
        }
            .onErrorReturnItem(listOf(EngagementHistoryItem.ErrorItem))
            .repeatWhen { completions -> completions.switchMap { retrySubject.skip(1).take(1) } }
            .doOnNext { loaded = true }
            .compose(ObservableTransformer<List<EngagementHistoryItem>, List<EngagementHistoryItem>> { upstream ->
                upstream.startWith(Maybe.defer {
                    (if (!loaded) listOf(EngagementHistoryItem.LoadingItem) else null).toMaybe()
                }
                    .toObservable())
            })

        disposeOnStop(
            historyItems.subscribe(
                { view.showItems(it) },
                {
                    timber.log.Timber.e(it, "Error in financial account history flow")
                    ErrorReporter.report(it)
                }
            )
        )
    }

    /**
     * Adds a header and one row per transaction, or only EmptyItem when nullIfEmpty gives null;
     * the pagination row is left out before the first list.
     */
    private fun buildHistoryItems(transactions: List<EngagementTransaction>, loadingMore: Boolean): List<EngagementHistoryItem> =
        buildList {
            transactions.nullIfEmpty()?.let { txs ->
                add(
                    EngagementHistoryItem.AccountHeaderItem(
                        titleRes = null,
                        title = account.engagement.displayName ?: ""
                    )
                )
                addAll(txs.map { EngagementHistoryItem.TransactionEvent(it) })
            } ?: run { add(EngagementHistoryItem.EmptyItem) }
            if (loadingMore && loaded) add(EngagementHistoryItem.PaginationLoadingItem)
        }

    override fun createState(): State = State(
        numTransactionsFetched = numTransactionsFetched
    )

    /**
     * A restored count sets the first request: 60 restored asks for 90. The end flag is not saved,
     * so it starts false again.
     */
    override fun restoreState(state: State?) {
        if (state != null) numTransactionsFetched = state.numTransactionsFetched
    }

    @Parcelize
    data class State(
        val numTransactionsFetched: Int
    ) : Parcelable

    companion object {
        private const val PAGE_SIZE = 30
    }
}
