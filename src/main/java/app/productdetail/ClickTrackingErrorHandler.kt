/*
 * RxJava error consumer for the click-tracking refresh: logs the throwable, then passes it to
 * ErrorReporter.
 */
package app.productdetail

import app.cache.ErrorReporter
import io.reactivex.functions.Consumer
import logging.Logger

internal class ClickTrackingErrorHandler : Consumer<Throwable> {
    @Override
    override fun accept(err: Throwable) {
        Logger.Log2.e(err, "Error posting click tracking")
        ErrorReporter.report(err)
    }
}
