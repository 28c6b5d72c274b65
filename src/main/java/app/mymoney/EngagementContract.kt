/*
 * Declares what a presenter can ask of the engagement model: two synchronous flags, one for a
 * remote feature and one for a dismissed banner, plus Observable streams of accounts, transactions
 * and BankID connection state.
 */
package app.mymoney

import app.banking.model.EngagementTransaction
import io.reactivex.Observable
import mvp.BaseModel
import optional.Optional
import se.ixvalor.data.financial.EngagementAccount

interface EngagementContract : BaseModel {

    fun isRemoteFeatureEnabled(): Boolean

    fun hasDismissedBanner(): Boolean

    fun observeTransactions(account: EngagementAccount, numTransactions: Int): Observable<List<EngagementTransaction>>

    fun observeAccounts(): Observable<Optional<List<EngagementAccount>>>

    fun dismissBanner()

    fun observeHasTransactions(account: EngagementAccount): Observable<Boolean>

    fun observeBankIdConnected(): Observable<Boolean>

}
