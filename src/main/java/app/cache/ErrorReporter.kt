package app.cache

import logging.Logger

/**
 * Reports non-fatal errors and breadcrumbs. There is no crash-reporting service in this build, so
 * reports go to the log.
 */
object ErrorReporter {

    fun report(throwable: Throwable) {
        Logger.e(throwable, "Non-fatal error reported")
    }

    fun reportError(throwable: Throwable) = report(throwable)

    fun trackError(throwable: Throwable) = report(throwable)

    fun log(message: String) {
        Logger.i(message)
    }

    fun log(throwable: Throwable) {
        Logger.w(throwable)
    }
}

/** Reports this error; see [ErrorReporter.report]. */
fun Throwable.report() = ErrorReporter.report(this)

/** Reports [throwable]; see [ErrorReporter.report]. */
fun reportError(throwable: Throwable) = ErrorReporter.report(throwable)
