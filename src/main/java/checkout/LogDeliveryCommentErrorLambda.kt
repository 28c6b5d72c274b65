package checkout

import app.cache.ErrorReporter
import logging.Logger

/**
 * Lambda that logs errors when updating delivery comment.
 */
internal object LogDeliveryCommentErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.e(e, "Error updating delivery comment in occ checkout")
        ErrorReporter.report(e)
    }
}
