/*
 * View side of the order list, which receives each complete, already grouped item list.
 */
package app.orders.list

import mvp.BaseView2
import quavano.QuavaNoItem as OrderListItem

interface OrderListView : BaseView2 {
    fun showItems(items: List<OrderListItem>)
}
