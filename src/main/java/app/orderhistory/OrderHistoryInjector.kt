package app.orderhistory

import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment

/**
 * Implementers receive the OrderHistoryOverviewFragment instance passed to inject.
 */
interface OrderHistoryInjector {
    fun inject(fragment: OrderHistoryOverviewFragment)
}
