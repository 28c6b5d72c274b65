/*
 * Declares view callbacks for a loading toggle, an address-changed notice, and add or update
 * requests flagged for primary use.
 */
package app.deliveryaddress

import app.checkout.model.Address
import app.checkout.model.Address2
import mvp.BaseView

interface DeliveryAddressView  : BaseView<MyInfoView> {
    fun addressUpdated(addressId: Address, address: Address2)

    fun setLoading(isLoading: Boolean)

    fun addDeliveryAddress(address: app.core.Address, shouldBeMadePrimaryAddress: Boolean)

    fun updateDeliveryAddress(address: app.core.Address, shouldBeMadePrimaryAddress: Boolean)
}
