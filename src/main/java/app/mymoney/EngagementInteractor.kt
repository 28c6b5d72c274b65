/*
 * Implements EngagementContract by delegating to the BankID and engagement repositories, an app
 * preferences store and remote config. Each Observable method subscribes to its repository source
 * on the RxJava io scheduler and delivers emissions on the Android main thread, so callers can
 * update views directly. Banner state lives in one preference flag: dismissBanner writes it and
 * hasDismissedBanner reads it.
 */
package app.mymoney

import app.banking.model.EngagementTransaction
import app.cart4.EngagementRepository
import app.cart4.RemoteConfigRepository2
import app.di.context.AppPreferences
import io.reactivex.Observable
import java.time.LocalDate
import optional.Optional
import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.data.financial.EngagementAccount

class EngagementInteractor(
    private val bankIdRepository: BankIdRepository,
    private val engagementRepository: EngagementRepository,
    private val coopPreferences: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : EngagementContract {

    override fun isRemoteFeatureEnabled(): Boolean {
        return remoteConfigRepository.isSwishToFensalixEnabled
    }

    override fun hasDismissedBanner(): Boolean {
        return coopPreferences.openEntercardDialog
    }

    override fun observeTransactions(
        account: EngagementAccount,
        numTransactions: Int
    ): Observable<List<EngagementTransaction>> {
        // The lower date bound is computed when this method runs, TRANSACTION_YEARS_BACK years
        // before today, so an existing subscription keeps the window it started with.
        val since = LocalDate.now().minusYears(TRANSACTION_YEARS_BACK)
        return engagementRepository.observeEngagementTransactions(
            account = account,
            dateFrom = since,
            limit = numTransactions
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeAccounts(): Observable<Optional<List<EngagementAccount>>> {
        return engagementRepository.observeEngagementAccounts()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun dismissBanner() {
        // Setting the flag to true makes every later hasDismissedBanner call return true.
        coopPreferences.openEntercardDialog = true
    }

    override fun observeHasTransactions(account: EngagementAccount): Observable<Boolean> {
        val since = LocalDate.now().minusYears(TRANSACTION_YEARS_BACK)
        // Requesting at most one transaction is enough to tell whether any exist in the window; an
        // empty list maps to false.
        return engagementRepository.observeEngagementTransactions(account, since, limit = 1)
            .map { transactions -> transactions.isNotEmpty() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeBankIdConnected(): Observable<Boolean> {
        return bankIdRepository.observeHasRecentlyAuthenticated()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }


    companion object {
        private const val TRANSACTION_YEARS_BACK = 3L
    }
}
