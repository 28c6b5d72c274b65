/*
 * Logs and reports errors reaching the state subscription's onError, the last handler of the
 * detail flow.
 */
package app.productdetail

import app.cache.ErrorReporter
import logging.Logger

internal object ProductFlowErrorHandler : Function1<Throwable, Unit> {
    @Override
    override operator fun invoke(err: Throwable) {
        Logger.Log2.e(err, "Error in product detail flow")
        ErrorReporter.report(err)
    }
}
