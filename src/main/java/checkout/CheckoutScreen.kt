/*
 * Declares the contract a checkout screen fulfils on top of BaseView. Read-only properties expose
 * the current checkout state, title, subtitle and the enabled and submitting flags. The remaining
 * methods push loading, errors, dialogs, sheets, steps and text onto the screen, or hand confirm
 * and retry actions to it.
 */
package checkout

import app.checkout.model.Address
import app.checkout.model.Voucher
import app.checkout.model.PaymentOption
import app.checkout.model.PaymentTypeId
import occ.model.OccPickupStore
import mvp.BaseView

interface CheckoutScreen : BaseView<CheckoutView> {

    val checkoutState: CheckoutState

    fun observeState(): PaymentTypeId?

    fun onConfirm()

    val isEnabled: Boolean

    fun showMessage(pickupStore: OccPickupStore?)

    fun showDialog(message: Voucher)

    val title: String

    fun showTitle(title: String)

    val subtitle: String

    fun showText(text: String)

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun dismissDialog()

    val isSubmitting: Boolean

    fun showStep(paymentOption: PaymentOption?)

    fun showSheet(cart: Voucher)

    fun showSnackbar(deliveryAddress: Address?)

    fun updateSwishInstalled(installed: Boolean)


    fun onRetry()

}
