/*
 * Presenter contract for the order history screen, adding one action that opens the orders page.
 */
package orderhistory

import mvp.BaseView

interface OrderHistoryPresenter : BaseView<OrderHistoryView> {
    fun navigateToOrders()
}
