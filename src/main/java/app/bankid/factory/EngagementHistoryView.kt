/*
 * Receives each rebuilt item list in full, plus a prompt when authentication is not recent.
 */
package app.bankid.factory

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.engagementhistory.TransactionItem

interface EngagementHistoryView : BaseView2 {
    fun showItems(items: List<TransactionItem>)
    fun showAuthRequired()
}
