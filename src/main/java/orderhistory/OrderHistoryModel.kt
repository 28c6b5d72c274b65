/*
 * Declares what the order history model supplies: a web base URL, a reclamation flag, and Rx
 * streams of orders, pending order identifiers, reclamation orders and the current cart.
 */
package orderhistory

import mvp.BaseModel
import app.order.OrderHistoryItem as OrderDetails
import io.reactivex.Observable
import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.external.ReclamationOrder

interface OrderHistoryModel : BaseModel {
    val baseUrl: String
    fun observeReclamationOrders(): Observable<List<ReclamationOrder>>
    fun isReclamationEnabled(): Boolean
    fun observeCart(): Observable<OccCart>
    fun observeOrders(): Observable<List<OrderDetails>>
    fun observeOrderIdentifiers(): Observable<List<OrderIdentifier>>
}
