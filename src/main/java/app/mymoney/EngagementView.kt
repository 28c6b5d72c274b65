package app.mymoney

import fy.ConsumerInstructions
import mvp.BaseView

/**
 * Its type parameter ties this view to MyMoneySwishView.
 */
interface EngagementView : BaseView<MyMoneySwishView> {
    fun isMember(): Boolean
    fun showEngagementDetails()
    fun showBankIdPrompt()
    fun showSwishInfo()
    fun showAccountDetails(consumerInstructions: ConsumerInstructions)
}
