/*
 * Engagement view contract over BaseView<MyMoneySwishView>, adding a member check and navigation
 * to details, the BankID prompt and Swish screens.
 */
package app.mymoney

import fensalix.SwishToFensalixResult
import mvp.BaseView

interface EngagementView : BaseView<MyMoneySwishView> {
    fun isCoopMember(): Boolean
    fun showEngagementDetails()
    fun showBankIdPrompt()
    fun showSwishInfo()
    fun showAccountDetails(consumerInstructions: SwishToFensalixResult?)
}
