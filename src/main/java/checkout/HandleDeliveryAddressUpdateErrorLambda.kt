/*
 * Handles a failed delivery address update by moving the view back to an address step, clearing
 * the stored address, then logging and reporting the error.
 */
package checkout

import app.cache.ErrorReporter
import logging.Logger
import se.ixvalor.network.ApiErrorException

internal class HandleDeliveryAddressUpdateErrorLambda(
    private val presenter: OccCheckoutPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(exp: Throwable) {
        // Only an ApiErrorException with status 400 leads to the not-valid step; every other
        // throwable shows the plain address step.
        if (exp is ApiErrorException && exp.statusCode == 400) {
            presenter.view.showStep(CheckoutStep.DELIVERY_ADDRESS_NOT_VALID)
        } else {
            presenter.view.showStep(CheckoutStep.DELIVERY_ADDRESS)
        }
        // Dropping the address means the next attempt starts without the rejected one.
        presenter.updateState(ClearStateAfterAddressErrorLambda)
        Logger.e(exp, "Error updating delivery address in occ checkout")
        ErrorReporter.report(exp)
    }
}
