/*
 * Presenter contract for checkout completion and reservation-fee dialog text.
 */
package ordercheckout

import mvp.BaseView

interface CheckoutPresenter : BaseView<CheckoutView> {
    fun onCheckoutCompleted()
    val reservationFeeDialogTitle: String
    val reservationFeeDialogMessage: String
}
