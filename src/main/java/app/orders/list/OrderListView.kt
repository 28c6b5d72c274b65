package app.orders.list

import mvp.MvpView
import quavano.OrderListItem

interface OrderListView : MvpView {
    /**
     * Receives the whole list, headers included, in display order.
     */
    fun showItems(items: List<OrderListItem>)
}
