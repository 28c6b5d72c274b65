/*
 * Turns the two money-screen navigation targets into a destination id plus an argument bundle.
 * Both put the account under the same key and differ only in the id.
 */
package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.os.Bundle
import androidx.core.os.bundleOf
import navigation.Destination
import se.ixvalor.coop.R
import se.ixvalor.data.financial.EngagementAccount

sealed interface MyMoneyDestination : Destination {
    data class EngagementHistory(
        val account: EngagementAccount,
    ) : MyMoneyDestination {
        override val id: Int
            get() = R.id.engagementHistoryFragment
        /**
         * Builds a new Bundle on every access. bundleOf throws IllegalArgumentException if
         * EngagementAccount is not a type a Bundle can hold.
         */
        override val args: Bundle
            get() = bundleOf(
                "CoopAccount.key" to account,
            )
    }

    data class EngagementInfo(
        val account: EngagementAccount,
    ) : MyMoneyDestination {
        override val id: Int
            get() = R.id.engagementInfoFragment
        override val args: Bundle
            get() = bundleOf(
                "CoopAccount.key" to account
            )
    }
}
