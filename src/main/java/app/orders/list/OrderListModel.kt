/*
 * Model contract supplying a stream of order records for the order list.
 */
package app.orders.list

import app.order.OrderRecord
import io.reactivex.Observable
import mvp.BaseModel

interface OrderListModel : BaseModel {
    fun observeQuavaNo(): Observable<List<OrderRecord>>
}
