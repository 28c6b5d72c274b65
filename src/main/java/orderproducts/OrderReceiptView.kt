/*
 * Receives the complete list of receipt rows to display.
 */
package orderproducts

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptItem

interface OrderReceiptView : BaseView2 {
    fun displayItems(items: List<OrderReceiptItem>)
}
