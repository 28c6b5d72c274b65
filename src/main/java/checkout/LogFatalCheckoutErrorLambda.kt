package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Logs an error as fatal in the checkout flow and reports it.
 */
internal object LogFatalCheckoutErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.e(e, "Fatal error in checkout flow")
        ErrorReporter.report(e)
    }
}
