/*
 * On a delivery-time error, clears the whole time-slot cache for every key, then logs and reports
 * the throwable.
 */
package app.cart4

import app.cache.ErrorReporter
import logging.Logger

internal class DeliveryTimesErrorHandler(
    private val checkoutManager: CheckoutManager
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        checkoutManager.timeSlotsCache.clear()
        Logger.e(it, "Error observing delivery times")
        ErrorReporter.report(it)
    }
}
