package app.orderhistorydetail

import se.ixvalor.coop.feature.profilenavigation.orderhistorydetail.OrderHistoryDetailFragment

/** What OrderHistoryDetailComponent builds: injects the order-history detail screen. */
interface OrderHistoryDetailInjector {
    fun inject(fragment: OrderHistoryDetailFragment)
}
