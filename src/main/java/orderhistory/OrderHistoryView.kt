/*
 * View contract: render the built order history items and open a given URL.
 */
package orderhistory

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryItem

interface OrderHistoryView : BaseView2 {
    fun showOrders(orders: List<OrderHistoryItem>)
    fun openUrl(url: String)
}
