/*
 * Logs and reports promotion-stream errors; it is passed to materializeWithStart as that stream's
 * error callback.
 */
package prirovan

import app.cache.ErrorReporter
import logging.Logger

internal object ProductPromosErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error, "Error observing product promos")
        ErrorReporter.report(error)
    }
}
