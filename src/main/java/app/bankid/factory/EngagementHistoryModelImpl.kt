/*
 * Wraps two repositories for one fixed account: transaction fetches are bound to that account and
 * a three-year window ending today, and the authentication stream is passed through with only the
 * threading added.
 */
package app.bankid.factory

import app.banking.model.EngagementTransaction
import io.reactivex.Observable
import java.time.LocalDate
import app.cart4.EngagementRepository
import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.data.financial.EngagementAccount

/**
 * Fetches run on Schedulers.io() and results arrive on AndroidSchedulers.mainThread(), so callers can
 * update the view directly.
 */
internal class EngagementHistoryModelImpl(
    private val engagementRepository: EngagementRepository,
    private val bankIdRepository: BankIdRepository,
    private val account: EngagementAccount
) : EngagementHistoryModel {
    /**
     * The limit is the total count wanted, not one page: with 30 already loaded the presenter
     * passes 60 and treats the result as the full list so far.
     */
    override fun fetchTransactions(numTransactions: Int): Observable<List<EngagementTransaction>> {
        return engagementRepository.observeEngagementTransactions(
            account = account,
            dateFrom = LocalDate.now().minusYears(3),
            limit = numTransactions
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The presenter acts only on false values from this stream.
     */
    override fun observeRecentAuthentication(): Observable<Boolean> {
        return bankIdRepository.observeHasRecentlyAuthenticated()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
