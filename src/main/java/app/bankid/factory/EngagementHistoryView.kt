package app.bankid.factory

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryItem

interface EngagementHistoryView : BaseView2 {
    fun showItems(items: List<EngagementHistoryItem>)
    /**
     * Called each time the authentication stream emits false.
     */
    fun showAuthRequired()
}
