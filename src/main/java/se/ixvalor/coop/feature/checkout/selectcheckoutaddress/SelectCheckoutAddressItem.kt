/*
 * Defines the rows of the checkout address list as a sealed class. Each row carries the viewType
 * that SelectCheckoutAddressAdapter switches on, and each implements the DiffItem checks that
 * PayloadDiffListAdapter uses. The single objects stand for the loading, create and error rows,
 * and AddressItem wraps one address with its flags.
 */
package se.ixvalor.coop.feature.checkout.selectcheckoutaddress

import ui.adapter.DiffItem
import app.checkout.model.Address2

sealed class SelectCheckoutAddressItem : DiffItem<SelectCheckoutAddressItem> {
    /**
     * Each value must be distinct and have a matching branch in the adapter's createHolder, or
     * that method throws.
     */
    abstract val viewType: Int

    object LoadingItem : SelectCheckoutAddressItem() {
        override val viewType = 10
        override fun hasSameContents(other: SelectCheckoutAddressItem) = other == this
    }

    data class AddressItem(
        val address: Address2,
        val isPrimaryAddress: Boolean,
        val canEditAddress: Boolean
    ) : SelectCheckoutAddressItem() {

        override val viewType = 1

        /**
         * Two address rows count as the same contents when their addressId matches, even if the
         * name, street, primary or edit flags differ.
         */
        override fun hasSameContents(other: SelectCheckoutAddressItem): Boolean {
            return other is AddressItem && address.addressId == other.address.addressId
        }
    }

    object CreateAddressItem : SelectCheckoutAddressItem() {
        override val viewType = 2

        override fun hasSameContents(other: SelectCheckoutAddressItem) = other == CreateAddressItem
    }

    object ErrorItem : SelectCheckoutAddressItem() {
        override val viewType = 11
        override fun hasSameContents(other: SelectCheckoutAddressItem) = other == LoadingItem
    }

    override fun isSameItem(other: SelectCheckoutAddressItem): Boolean {
        return false
    }

    companion object
}
