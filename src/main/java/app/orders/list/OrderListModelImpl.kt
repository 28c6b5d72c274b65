/*
 * Supplies the order list's records from OrderManager, moving the source's work to the IO
 * scheduler and delivering emissions on the Android main thread.
 */
package app.orders.list

import app.cart4.OrderManager
import app.order.OrderRecord
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListModelImpl(
    private val orderRepository: OrderManager,
) : OrderListModel {
    override fun observeQuavaNo(): Observable<List<OrderRecord>> {
        return orderRepository.observeOrderSummaries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
