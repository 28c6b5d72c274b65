package app.orderhistory

import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment

/**
 * Implementers receive the OrderHistoryOverviewFragment instance passed to accept.
 */
interface OrderHistoryInjector {
    fun accept(fragment: OrderHistoryOverviewFragment)
}
