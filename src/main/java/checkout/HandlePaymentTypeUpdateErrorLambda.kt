/*
 * Handles a failed payment type update by returning the view to the payment step, clearing the
 * stored payment type, then logging and reporting.
 */
package checkout

import app.cache.ErrorReporter
import logging.Logger

internal class HandlePaymentTypeUpdateErrorLambda(
    private val presenter: OccCheckoutPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        presenter.view.showStep(CheckoutStep.PAYMENT_TYPE)
        presenter.updateState(ClearStateAfterPaymentErrorLambda)
        Logger.e(e, "Error updating payment type in occ checkout")
        ErrorReporter.report(e)
    }
}
