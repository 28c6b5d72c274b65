package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Lambda that logs errors from analytics tracking.
 */
internal object LogAnalyticsErrorLambda : Function1<Throwable, Unit> {
    /**
     * Logs the error and also reports it, so analytics tracking failures are tracked.
     */
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error tracking analytics checkout driver message")
        ErrorReporter.report(e)
    }
}
