package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Lambda that logs errors when observing time slot alerts.
 */
internal object LogTimeSlotAlertErrorLambda : Function1<Throwable, Unit> {
    /**
     * Logs the error and also reports it, so alert observation failures are tracked.
     */
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error observing time slot alert")
        ErrorReporter.report(e)
    }
}
