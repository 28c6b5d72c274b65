/*
 * Logs and reports errors from the related-products stream, passed to materializeWithStart
 * alongside the start value.
 */
package app.productdetail

import app.cache.ErrorReporter
import logging.Logger

internal object RelatedProductsErrorHandler : Function1<Throwable, Unit> {
    @Override
    override operator fun invoke(err: Throwable) {
        Logger.Log2.e(err, "Error observing related products from DY")
        ErrorReporter.report(err)
    }
}
