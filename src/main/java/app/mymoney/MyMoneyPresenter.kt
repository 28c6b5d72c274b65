/*
 * Builds the list shown on a money screen from a model's accounts and transactions, and turns
 * deposit results into analytics events and dialogs. In onStart, one shared account stream feeds a
 * title subscription, a per-account has-transactions map and a paged transaction fetch.
 * combineLatest joins these with a loading flag into buildItems, whose output goes to
 * view.showItems. Paging is triggered by refreshSubject, gated by transactionsLoadedSubject and
 * endReachedSubject, and sized by loadedCount, which createState and restoreState carry across
 * recreation.
 */
package app.mymoney

import android.os.Parcelable
import app.banking.model.EngagementTransaction
import app.screen.FirebaseTracker
import accountmenu.AccountSection
import analytics.events.DepositEvent
import analytics.events.DepositResult
import analytics.events.PaymentType
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import logging.Logger
import fensalix.polling.ui.OrderStatus
import optional.Optional
import fensalix.SwishToFensalixResult as ConsumerInstructions
import mvp.BasePresenter2
import app.cache.ErrorReporter
import app.retry.toMaybe
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mymoney.MoneyListItem
import se.ixvalor.data.financial.EngagementAccount
import io.reactivex.ObservableTransformer

/**
 * Serves both as the presenter of MyMoneySwishView and as an EngagementView, so the EngagementView
 * overrides below are the entry points for outside events; every subscription made in onStart is
 * handed to disposeOnStop.
 */
class MyMoneyPresenter(model: EngagementContract, private val coopFirebaseAnalytics: FirebaseTracker) : BasePresenter2<MyMoneySwishView, EngagementContract, MyMoneyPresenter.State>(model), EngagementView {

    /**
     * Turns one snapshot of the combined streams into list rows and keeps no state of its own. An
     * absent or empty account list yields only a SeparatorItem. One account gets a detailed layout
     * with its transactions inline. Several accounts are grouped into debits, plain credits and
     * entercard accounts, each group in input order, and the transaction list is ignored.
     * hasTransactionsMap is read only in the several-accounts layout.
     */
    private fun buildItems(
        accounts: Optional<List<EngagementAccount>>,
        hasTransactionsMap: Map<String, Boolean>,
        transactions: Optional<List<EngagementTransaction>>,
        transactionsLoaded: Boolean
    ): List<MoneyListItem> {
        val list = mutableListOf<MoneyListItem>()

        accounts.value?.let {
            if (it.isEmpty()) {
                return listOf(MoneyListItem.SeparatorItem)
            }

            if (it.size == 1) {
                val account = it.first()

                // An account with no engagementDetails gets an error row instead of an info row,
                // and the menu rows below are still added.
                if (account.engagementDetails != null) {
                    if (account.isDebitAccount()) {
                        list.add(MoneyListItem.DebitAccountInfoItem(account))
                    } else {
                        list.add(MoneyListItem.CreditAccountInfoItem(account))
                    }
                } else {
                    list.add(MoneyListItem.AccountInfoErrorItem(account))
                }

                // With exactly one account, "any" is true only if that account is fensalix.
                if (model.isRemoteFeatureEnabled() && it.any { item -> item.isFensalix() }) {
                    list.add(
                        MoneyListItem.MenuItem(
                            AccountSection.SWISH_TO_FENSALIX,
                            account,
                            R.string.my_money_top_up_fensalix,
                            R.drawable.ic_swish_small
                        )
                    )
                }

                // Entercard accounts get no account-information menu row, whether debit or not.
                if (!account.isEntercardAccount()) {
                    list.add(
                        MoneyListItem.MenuItem(
                            AccountSection.ACCOUNT_INFO,
                            account,
                            R.string.my_money_account_information,
                            R.drawable.icon_user
                        )
                    )
                }

                // A non-debit entercard account gets the dedicated history row in place of the
                // inline history menu.
                if (!account.isDebitAccount() && account.isEntercardAccount()) {
                    list.add(MoneyListItem.EntercardAccountHistoryItem(account))
                }

                // A header is added only when at least one transaction exists. The debit check
                // comes first, so a debit entercard account gets the normal header, and only a
                // non-debit entercard account gets the alternate one. Each row keeps its position,
                // so three transactions get indices 0, 1 and 2.
                transactions.value?.let {
                    if (it.isNotEmpty()) {
                        if (account.isDebitAccount()) {
                            list.add(MoneyListItem.AccountHeaderItem(R.string.my_money_account_withdrawals, null))
                        } else if (account.isEntercardAccount()) {
                            list.add(MoneyListItem.AccountHeaderItem(R.string.my_money_account_old_withdrawals, null))
                        } else {
                            list.add(MoneyListItem.AccountHeaderItem(R.string.my_money_account_withdrawals, null))
                        }
                        list.addAll(it.mapIndexed { index, financialTransaction ->
                            MoneyListItem.FinancialTransactionItem(
                                financialTransaction,
                                index
                            )
                        })
                    }
                }

                // The row is present only while a page load is running, from the fetchMore
                // doOnNext until the page result arrives.
                if (transactionsLoaded) {
                    list.add(MoneyListItem.SectionItem)
                }
            } else {
                // The three filters partition the accounts, so every account lands in exactly one
                // group, and debit groups always come first regardless of input order.
                val debits = it.filter { a -> a.isDebitAccount() }
                val credits = it.filter { a -> !a.isDebitAccount() && !a.isEntercardAccount() }
                val entercards = it.filter { a -> !a.isDebitAccount() && a.isEntercardAccount() }

                // Each account opens with a header holding its display name, or an empty string
                // when it has none.
                debits.forEach { account ->
                    list.add(MoneyListItem.AccountHeaderItem(null, account.engagement.displayName ?: ""))

                    if (account.engagementDetails != null) {
                        list.add(MoneyListItem.DebitAccountInfoItem(account))
                    } else {
                        list.add(MoneyListItem.AccountInfoErrorItem(account))
                    }

                    // The history menu appears only when the map holds true for the identifier; a
                    // missing entry or false hides it.
                    if (!account.isEntercardAccount() && hasTransactionsMap[account.engagement.identifier] == true) {
                        list.add(
                            MoneyListItem.MenuItem(
                                AccountSection.ACCOUNT_HISTORY,
                                account,
                                R.string.my_money_account_withdrawals,
                                R.drawable.icon_wallet
                            )
                        )
                    }

                    // Only a debit account that is itself fensalix gets the Swish item.
                    if (model.isRemoteFeatureEnabled() && account.isFensalix()) {
                        list.add(
                            MoneyListItem.MenuItem(
                                AccountSection.SWISH_TO_FENSALIX,
                                account,
                                R.string.my_money_top_up_fensalix,
                                R.drawable.ic_swish_small
                            )
                        )
                    }

                    list.add(
                        MoneyListItem.MenuItem(
                            AccountSection.ACCOUNT_INFO,
                            account,
                            R.string.my_money_account_information,
                            R.drawable.icon_user
                        )
                    )
                }

                credits.forEach { account ->
                    list.add(MoneyListItem.AccountHeaderItem(null, account.engagement.displayName ?: ""))

                    if (account.engagementDetails != null) {
                        list.add(MoneyListItem.CreditAccountInfoItem(account))
                    } else {
                        list.add(MoneyListItem.AccountInfoErrorItem(account))
                    }

                    if (hasTransactionsMap[account.engagement.identifier] == true) {
                        list.add(
                            MoneyListItem.MenuItem(
                                AccountSection.ACCOUNT_HISTORY,
                                account,
                                R.string.my_money_account_withdrawals,
                                R.drawable.icon_wallet
                            )
                        )
                    }

                    list.add(
                        MoneyListItem.MenuItem(
                            AccountSection.ACCOUNT_INFO,
                            account,
                            R.string.my_money_account_information,
                            R.drawable.icon_user
                        )
                    )
                }

                // Entercard accounts always get the history row and never an account-information
                // menu row.
                entercards.forEach { account ->
                    list.add(MoneyListItem.AccountHeaderItem(null, account.engagement.displayName ?: ""))

                    if (account.engagementDetails != null) {
                        list.add(MoneyListItem.CreditAccountInfoItem(account))
                    } else {
                        list.add(MoneyListItem.AccountInfoErrorItem(account))
                    }

                    list.add(MoneyListItem.EntercardAccountHistoryItem(account))
                }
            }
        } ?: list.add(MoneyListItem.SeparatorItem)

        // Returns a read-only copy, so later changes to the builder list cannot reach the view.
        return list.toList()
    }

    /**
     * Set to true when the first combined list is built and reset nowhere here, so later onStart
     * calls on the same presenter skip the placeholder.
     */
    private var isFetching = false

    /**
     * Holds the size of the last transaction result. The next request asks for loadedCount +
     * TRANSACTIONS_PAGE_SIZE items, so paging grows a window from the start instead of asking for
     * an offset: 0 requests 30, then 30 requests 60.
     */
    private var loadedCount = 0

    /**
     * Each emission asks for another page. The default value makes the first page load as soon as
     * onStart subscribes.
     */
    private val refreshSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    /**
     * True while a page load is running. It blocks new triggers in fetchMore and is also passed to
     * buildItems.
     */
    private val transactionsLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Becomes true once a result comes back shorter than requested. It is reset nowhere here, so
     * paging stays stopped for this presenter.
     */
    private val endReachedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Maps the order status to an analytics result. A null instructions object or a null status is
     * logged as canceled, with a null campaign id.
     */
    private fun updateDepositEvent(instructions: ConsumerInstructions?) {
        val depositResult = when (instructions?.orderStatus) {
            OrderStatus.Success -> DepositResult.Success
            OrderStatus.Error -> DepositResult.Fail
            OrderStatus.TimedOut -> DepositResult.Timeout
            OrderStatus.Cancelled, OrderStatus.AuthorizationExpired, null -> DepositResult.Canceled
        }
        coopFirebaseAnalytics.logEvent(
            DepositEvent.Deposit(
                depositResult,
                instructions?.campaignId,
                PaymentType.Swish
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // Asks the view to show progress while BankID is not connected; a true value does nothing
        // here.
        model.observeBankIdConnected()
            .subscribe({
                if (!it) {
                    view.showProgress()
                }
            }, {
                ErrorReporter.report(it)
                Logger.e(it, "Error observing")
            })
            .apply { disposeOnStop(this) }

        // replay(1).refCount() shares one upstream subscription among the consumers below and
        // hands the latest accounts to late subscribers, such as the switchMap that runs on each
        // fetchMore pass.
        val accountsObservable = model.observeAccounts().replay(1).refCount()

        // Fetch the next page only when no load is running and the end has not been reached
        val fetchMore = refreshSubject.switchMapSingle {
            // firstOrError reads the current value of each BehaviorSubject, so the pair shows the
            // state at the moment of the trigger. switchMapSingle drops an older check when a
            // newer trigger arrives.
            Single.zip(
                transactionsLoadedSubject.firstOrError(),
                endReachedSubject.firstOrError(),
                BiFunction { transactionsLoaded, endReached ->
                    transactionsLoaded to endReached
                })
        }.filter {
            // A request passes only while no load is in progress and endReachedSubject is still
            // false.
            it.first == false && it.second == false
        }.doOnNext { transactionsLoadedSubject.onNext(true) }

        // Inside each pass, every accounts emission reruns the fetch with the current loadedCount,
        // so an account change reloads the current window rather than the next page.
        val transactionsObservable = fetchMore.switchMap {
            accountsObservable
        }.switchMapSingle {
            val account = it.value
            // Transactions are fetched only when there is exactly one account. Otherwise an empty
            // result is emitted so that the doOnNext below still clears the loading flag.
            if (account != null && account.size == 1) {
                // Asks for the whole window, so with loadedCount 30 this requests 60 items. A
                // failure is logged and becomes an empty result, which keeps the stream alive and
                // leaves loadedCount and the end flag unchanged.
                model.observeTransactions(account.first(), loadedCount + TRANSACTIONS_PAGE_SIZE)
                    .firstOrError()
                    .map { list -> Optional.PresentOptional(list) as Optional<List<EngagementTransaction>> }
                    .doOnError { e ->
                        Logger.e(e, "Error loading transactions")
                        ErrorReporter.report(e)
                    }
                    .onErrorReturnItem(Optional.EmptyOptional)
            } else {
                Single.just(Optional.EmptyOptional)
            }
        }.doOnError {
            // Clears the loading flag if the chain fails. The onErrorReturnItem below then ends
            // this stream with one empty result.
            transactionsLoadedSubject.onNext(false)
        }.doOnNext {
            val list = it.value
            if (list != null) {
                // A result shorter than the requested window sets endReachedSubject to true, and
                // the fetchMore filter then blocks all further triggers. Asking for 60 and
                // receiving 45 stops paging, and loadedCount stays at 45.
                if (list.size < loadedCount + TRANSACTIONS_PAGE_SIZE) {
                    endReachedSubject.onNext(true)
                }
                // Stored after the end check, which compares against the window that was
                // requested.
                loadedCount = list.size
            }
            // Cleared only after the end flag is set, so any trigger that passes the filter
            // afterwards also sees the end marked.
            transactionsLoadedSubject.onNext(false)
        }.onErrorReturnItem(Optional.EmptyOptional)

        // Yields the account only when exactly one exists, so several accounts and no accounts
        // both take the fallback.
        val singleAccountTitleObservable = accountsObservable.map {
            val account = it.value
            if (account != null && account.size == 1) {
                Optional.PresentOptional(account.first())
            } else {
                Optional.EmptyOptional
            }
        }

        singleAccountTitleObservable.subscribe({
            val account = it.value
            if (account != null) {
                // Passes the single account's display name, or a fixed fallback text when there is
                // no single account, to view.showError.
                view.showError(account.engagement.displayName ?: "")
            } else {
                view.showError("Mina pengar")
            }
        }, {
            Logger.e(it, "Error observing title of engagement")
            ErrorReporter.report(it)
        }).apply { disposeOnStop(this) }

        // For each account list, collects each account's first has-transactions value, with
        // failures counted as false, into a map keyed by identifier. toList waits for every
        // account, and a repeated identifier keeps only one value. distinctUntilChanged skips a
        // rebuild when the map is equal.
        val hasTransactionsObservable = accountsObservable.switchMap {
            val accounts = it.value
            if (accounts != null) {
                Observable.fromIterable(accounts).flatMapSingle { account ->
                    model.observeHasTransactions(account)
                        .firstOrError().onErrorReturnItem(false).map { hasTransactions ->
                            account.engagement.identifier to hasTransactions
                        }
                }.toList().map { list ->
                    list.toMap()
                }.toObservable()
            } else {
                Observable.just(mapOf())
            }
        }.distinctUntilChanged()

        // combineLatest emits nothing until all four sources have emitted once, so the first real
        // list waits for the first transaction result. After that, any change in a source rebuilds
        // the whole list.
        val observable = Observable.combineLatest(
            accountsObservable,
            hasTransactionsObservable,
            transactionsObservable.distinctUntilChanged(),
            transactionsLoadedSubject.distinctUntilChanged(),
            Function4 { optional, hasTransactionsMap, optional1, transactionsLoaded ->
                buildItems(
                    optional,
                    hasTransactionsMap,
                    optional1,
                    transactionsLoaded
                )
            }).doOnNext {
            // Records that a real list exists, which stops the placeholder on later subscriptions.
            isFetching = true
        }.compose(ObservableTransformer<List<MoneyListItem>, List<MoneyListItem>> {
            // Placeholder is shown only until the first list has been built
            it.startWith(Maybe.defer {
                // defer evaluates this at subscribe time. If isFetching is still false, a
                // placeholder list is emitted first; otherwise the Maybe is empty and nothing is
                // put in front.
                listOf<MoneyListItem>(MoneyListItem.PlaceholderItem).takeIf { !isFetching }
                    .toMaybe()
            }.toObservable())
        })
            .doOnError {
                Logger.e(it, "Error in my money flow")
                ErrorReporter.report(it)
            }
            .onErrorReturnItem(listOf(MoneyListItem.SeparatorItem))

        observable
            .subscribe({
                view.showItems(it)
            }, {
                Logger.e(it, "Error in my money flow")
                ErrorReporter.report(it)
            }).apply { disposeOnStop(this) }
    }

    override fun showSwishInfo() {
        // Asks for another page. fetchMore ignores the trigger while a load is running or once the
        // end has been reached.
        refreshSubject.onNext(Unit)
    }

    override fun showBankIdPrompt() {
        // Only logs a click event; no state or stream changes.
        coopFirebaseAnalytics.logEvent(DepositEvent.FensalixDepositClick)
    }

    override fun createState(): State {
        // Saves only the transaction count; the subjects and isFetching are not saved.
        return State(loadedCount)
    }

    override fun showAccountDetails(instructions: ConsumerInstructions?) {
        updateDepositEvent(instructions)
        // Success passes the amount to the dialog, and Cancelled and AuthorizationExpired only
        // show progress. A null result shows nothing, although updateDepositEvent has already
        // logged it as canceled.
        when (instructions?.orderStatus) {
            OrderStatus.Success -> {
                view.showSwishToFensalixResultDialog(
                    R.string.my_money_transfer_ok_title,
                    R.string.my_money_transfer_ok_message,
                    R.drawable.ic_dialog_success,
                    instructions.amount
                )
            }
            OrderStatus.Error -> {
                view.showSwishToFensalixResultDialog(
                    R.string.my_money_transfer_error_title,
                    R.string.my_money_transfer_error_message,
                    R.drawable.ic_dialog_error
                )
            }
            OrderStatus.TimedOut -> {
                view.showSwishToFensalixResultDialog(
                    R.string.my_money_transfer_timed_out_title,
                    R.string.my_money_transfer_timed_out_message,
                    R.drawable.ic_dialog_error
                )
            }
            OrderStatus.Cancelled, OrderStatus.AuthorizationExpired -> {
                view.showProgress()
            }
            else -> {
            }
        }
    }

    override fun restoreState(state: State?) {
        state?.let {
            // If this runs before onStart, the first request covers the saved count plus one page:
            // a saved 30 gives a request for 60.
            loadedCount = state.numTransactionsFetched
        }
    }

    override fun isCoopMember(): Boolean {
        // Returns the model's banner-dismissed flag unchanged.
        return model.hasDismissedBanner()
    }

    override fun showEngagementDetails() {
        model.dismissBanner()
    }

    companion object {
        /**
         * The step by which each request grows the window; a result smaller than the requested
         * window ends paging.
         */
        const val TRANSACTIONS_PAGE_SIZE = 30
    }

    /**
     * Parcelable, so the saved count can go into a Bundle and come back through restoreState.
     */
    @Parcelize
    data class State(val numTransactionsFetched: Int) : Parcelable
}
