package app.service.factory

import app.checkout.model.Address
import app.checkout.model.Address2
import mvp.BaseView

/**
 * An interface representing the view layer of the checkout address screen
 */
interface CheckoutAddressView:  BaseView<SelectCheckoutAddressView> {
    /**
     * Callbacks the view sends to its presenter when the user adds, edits or picks an address.
     */
    fun onAddressAdded(address: app.core.Address)
    fun onAddressUpdated(address: app.core.Address, selectedAsPrimaryAddress: Boolean)
    fun onAddressSelected(address: Address2)
}
