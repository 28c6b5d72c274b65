/*
 * Keeps the latest fetched reclamation orders in a BehaviorSubject and exposes them as streams.
 * fetchReclamationOrders drops entries lacking an order id or status, then pushes the list into
 * the subject, which feeds both observe methods.
 */
package app.cart4

import app.ixradex.adapt
import io.reactivex.Observable
import io.reactivex.Single
import reclamation.ReclamationApiService
import optional.Optional
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.external.ReclamationOrder
import reclamation.CancellationRequest

class ReclamationRepository(
    private val reclamationApiService: ReclamationApiService
) {

    private val reclamationStatusSubject: BehaviorSubject<List<ReclamationOrder>> =
        BehaviorSubject.create()

    /**
     * Emits an empty list first, then the cached list if any, then each later fetch result.
     */
    fun observeReclamationOrders(): Observable<List<ReclamationOrder>> {
        return reclamationStatusSubject
            .startWith(
                emptyList<ReclamationOrder>()
            )
    }

    fun observeOrderStatus(orderId: OrderIdentifier): Observable<Optional<CancellationRequest>> {
        return reclamationStatusSubject
            .map { reclamationOrders ->
                val status = reclamationOrders.firstOrNull { it.orderId == orderId.orderCode }?.status

                if (status == null) Optional.None else Optional.Some(status)
            }
    }

    fun fetchReclamationOrders(): Single<List<ReclamationOrder>> {
        return reclamationApiService
            .getReclamations()
            .adapt()
            .map { response ->
                (response.reclamations.orEmpty()).filter { reclamationOrder ->
                    reclamationOrder.orderId != null
                            && reclamationOrder.status != null
                }
            }
            .doOnSuccess { reclamations ->
                reclamationStatusSubject.onNext(reclamations)
            }
    }
}
