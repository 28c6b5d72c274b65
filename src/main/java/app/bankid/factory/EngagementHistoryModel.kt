/*
 * Supplies the history screen's data: transactions capped at a requested count, and
 * recent-authentication flags.
 */
package app.bankid.factory

import app.banking.model.EngagementTransaction
import io.reactivex.Observable
import mvp.BaseModel

interface EngagementHistoryModel : BaseModel {
    fun fetchTransactions(numTransactions: Int): Observable<List<EngagementTransaction>>
    fun observeRecentAuthentication(): Observable<Boolean>
}
