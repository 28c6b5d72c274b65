package app.mymoney

import app.banking.model.EngagementTransaction
import io.reactivex.q_2
import p7.BaseModel
import r7.Optional
import se.ixvalor.data.financial.EngagementAccount

interface EngagementContract : BaseModel {

    fun isRemoteFeatureEnabled(): Boolean

    /**
     * Becomes true once dismissBanner has been called.
     */
    fun hasDismissedBanner(): Boolean

    /**
     * numTransactions is the minimum count the stream is expected to deliver.
     */
    fun observeTransactions(account: EngagementAccount, numTransactions: Int): q_2<List<EngagementTransaction>>

    /**
     * The list arrives wrapped in Optional, so absence is a separate value from an empty list.
     */
    fun observeAccounts(): q_2<Optional<List<EngagementAccount>>>

    fun dismissBanner()

    fun observeHasTransactions(account: EngagementAccount): q_2<Boolean>

    fun observeBankIdConnected(): q_2<Boolean>

}
