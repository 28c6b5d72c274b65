/*
 * Logs and reports errors from the combined product detail state stream before its fallback state
 * is emitted.
 */
package app.productdetail

import app.cache.ErrorReporter
import logging.Logger

internal object FlowErrorHandler : Function1<Throwable, Unit> {
    @Override
    override operator fun invoke(err: Throwable) {
        Logger.Log2.e(err, "Error in product detail flow")
        ErrorReporter.report(err)
    }
}
