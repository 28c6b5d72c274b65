/*
 * Declares the callbacks the address presenter drives: rendering the item list, reporting a chosen
 * address, opening the editor, and signalling add or edit outcomes.
 */
package app.service.factory

import app.checkout.model.Address2
import mvp.BaseView2
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressItem

interface SelectCheckoutAddressView : BaseView2 {

    fun onAddressAdded()

    fun showSelectedAddress(address: Address2)

    fun showAddresses(addresses: List<SelectCheckoutAddressItem>)

    fun onAddressEdited()

    fun onEditAddress(address2: Address2, isPrimary: Boolean)
}
