package checkout

import logging.Logger

/**
 * Passes the throwable to Logger.d without reporting it anywhere.
 */
internal object LogThrowableLambda : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.d(e)
    }
}
