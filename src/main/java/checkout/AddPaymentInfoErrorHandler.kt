package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Error handler for reporting the AddPaymentInfo event.
 */
internal object AddPaymentInfoErrorHandler : (Throwable) -> Unit {
    /**
     * The error is logged and reported but not rethrown, so analytics failures stay silent.
     */
    override fun invoke(error: Throwable) {
        Logger.log.e(error, "Error reporting AddPaymentInfo event")
        ErrorReporter.report(error)
    }
}
