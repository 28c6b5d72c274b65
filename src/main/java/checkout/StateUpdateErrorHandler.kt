/*
 * Logs errors raised while updating the checkout state and forwards them to ErrorReporter.
 */
package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Error handler for state updates.
 */
internal object StateUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.log.e(error, "Error updating state in occ checkout")
        ErrorReporter.report(error)
    }
}
