/*
 * Adapts CartInteractor for the saved-cart screen. The cart list stream is deduplicated, cached in
 * a field and wrapped into Result2 by materializeWithStart. Both it and deletion subscribe on the
 * io scheduler and deliver results on the Android main thread.
 */
package seldavik

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.CartInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import occ.model.OccCart
import app.ixradex.materializeWithStart

class SeldaVikModelImpl(
    private val cartRepository: CartInteractor
) : SeldaVikModel {

    /**
     * Last list the stream emitted; stays null until the first emission and is kept across
     * subscriptions.
     */
    private var seldaVik: List<OccCart>? = null

    override fun observeSeldaVik(): Observable<Result2<List<OccCart>>> {
        // doOnNext stores each new list in the field that startWithBlock returns; errorBlock logs
        // and reports failures.
        return cartRepository.cartList
            .distinctUntilChanged()
            .doOnNext { seldaVik = it }
            .materializeWithStart(
                startWithBlock = { seldaVik },
                errorBlock = {
                    Logger.error(it, "Error fetching saved carts")
                    ErrorReporter.report(it)
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteSavedCart(savedCart: OccCart): Completable {
        // Only the cart id is passed on, so removal is keyed by cartId alone.
        return cartRepository.removeCartItems(savedCart.cartId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
