package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Logs a checkout flow error and sends it to ErrorReporter.
 */
internal object LogCheckoutErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error in checkout flow")
        ErrorReporter.report(e)
    }
}
