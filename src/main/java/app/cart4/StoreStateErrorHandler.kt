/*
 * On a store-state error, clears the whole delivery-info cache for all keys, then logs and reports
 * the throwable.
 */
package app.cart4

import app.cache.ErrorReporter
import logging.Logger

internal class StoreStateErrorHandler(
    private val checkoutManager: CheckoutManager
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        checkoutManager.deliveryInfoCache.clear()
        Logger.e(it, "Error observing delivery times")
        ErrorReporter.report(it)
    }
}
