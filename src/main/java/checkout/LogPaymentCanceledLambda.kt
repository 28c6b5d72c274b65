package checkout

import logging.Logger

/**
 * Logs a payment cancellation event; the Unit payload is ignored.
 */
internal object LogPaymentCanceledLambda : Function1<Unit, Unit> {
    override operator fun invoke(event: Unit) {
        Logger.a("Kobe payment canceled")
    }
}
