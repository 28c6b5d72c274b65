/*
 * Backs the order history model with the cart, order, reclamation and remote config repositories
 * and the environment provider. Each stream method subscribes to its repository source on the IO
 * scheduler and delivers on the Android main thread, so observers can update views directly.
 * Reading reclamation orders is the one call with a side effect, because it may start a fetch
 * first.
 */
package orderhistory

import app.cart4.CartInteractor
import app.cart4.OrderManager
import app.cart4.ReclamationRepository
import app.cart4.RemoteConfigRepository2
import app.di.network.EnvironmentProvider
import app.order.OrderHistoryItem as OrderDetails
import io.reactivex.Observable
import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.external.ReclamationOrder

class OrderHistoryModelImpl(
    private val cartRepository: CartInteractor,
    private val orderRepository: OrderManager,
    private val reclamationRepository: ReclamationRepository,
    private val environmentProvider: EnvironmentProvider,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : OrderHistoryModel {
    /**
     * Read on every access, so it follows whatever environment the provider returns at that
     * moment.
     */
    override val baseUrl: String
        get() = environmentProvider.getEnvironment().coopWebUrl.url

    override fun observeReclamationOrders(): Observable<List<ReclamationOrder>> {
        // While the remote flag is on, each call starts a new fire-and-forget fetch whose result
        // and errors are ignored here. The repository stream is returned either way, so callers
        // still get reclamation orders when the flag is off.
        if (isReclamationEnabled()) {
            reclamationRepository.fetchReclamationOrders()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({}, {})
        }
        return reclamationRepository.observeReclamationOrders()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun isReclamationEnabled(): Boolean {
        return remoteConfigRepository.isReclamationEnabled
    }

    override fun observeCart(): Observable<OccCart> {
        return cartRepository.observeCurrentCart()
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeOrders(): Observable<List<OrderDetails>> {
        return orderRepository.observeAllOrders()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun observeOrderIdentifiers(): Observable<List<OrderIdentifier>> {
        return orderRepository.observePendingOrderIds()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
