package prirovan

import app.cache.ErrorReporter
import logging.Logger

/**
 * Logs and reports errors from the product promo stream.
 */
internal object ProductPromosErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.e(it, "Error observing product promos")
        ErrorReporter.report(it)
    }
}
