package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Lambda that logs errors when observing the API mode.
 */
internal object LogApiModeErrorLambda : Function1<Throwable, Unit> {
    /**
     * Logs the error and also reports it, so API mode observation failures are tracked.
     */
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error observing api mode")
        ErrorReporter.report(e)
    }
}
