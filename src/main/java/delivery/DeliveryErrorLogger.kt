/*
 * Error handler that logs a failure while observing delivery addresses and also sends it to the
 * error reporter.
 */
package delivery

import app.cache.ErrorReporter
import logging.Logger

internal object DeliveryErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error, "Error observing delivery addresses")
        ErrorReporter.report(error)
    }
}
