/*
 * RxJava consumer that logs a failure in contact or shipping analytics tracking and forwards it to
 * ErrorReporter.
 */
package checkout

import app.cache.ErrorReporter
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Error consumer for contact tracking.
 */
class ContactTrackingErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.log.e(error, "Error tracking analytics SelectContactInfo/AddShippingInfo")
        ErrorReporter.report(error)
    }
}
