/*
 * Logs cart-observation errors and reports them to ErrorReporter; used as the quantity stream's
 * doOnError callback.
 */
package prirovan

import app.cache.ErrorReporter
import logging.Logger

internal object CartErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error observing cart")
        ErrorReporter.report(e)
    }
}
