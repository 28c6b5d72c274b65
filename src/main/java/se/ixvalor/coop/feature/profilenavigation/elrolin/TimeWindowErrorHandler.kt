/*
 * Error consumer for the time-window reset that logs the throwable and sends it to ErrorReporter.
 */
package se.ixvalor.coop.feature.profilenavigation.elrolin

import app.cache.ErrorReporter
import logging.Logger
import io.reactivex.functions.Consumer as Consumer2

class TimeWindowErrorHandler<T> : Consumer2<Throwable> {

    override fun accept(t: Throwable) {
        Logger.e(t, "Error removing timewindow")

        ErrorReporter.report(t)
    }
}
