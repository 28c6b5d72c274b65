/*
 * Defines the rows of the personal info list and how rows are compared through DiffItem. Each
 * subclass returns a fixed view-type number that MyInfoAdapter.createHolder maps to a layout. Each
 * one also pairs isSameItem with hasSameContents to compare old rows with new ones.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo

import ui.adapter.DiffItem

sealed class MyInfoItem : DiffItem<MyInfoItem> {
    // Only Address and EmailItem override this; all other items are never the same item.
    override fun isSameItem(other: MyInfoItem): Boolean = false

    /**
     * Values must match the when cases in MyInfoAdapter.createHolder, or creating a holder throws
     * NotImplementedError.
     */
    abstract fun getViewType(): Int

    object LoadingItem : MyInfoItem() {
        override fun getViewType(): Int = 1
        /**
         * These are singletons, so contents match only against the same object.
         */
        override fun hasSameContents(other: MyInfoItem): Boolean = other == this
    }

    object ErrorItem : MyInfoItem() {
        override fun getViewType(): Int = 2
        override fun hasSameContents(other: MyInfoItem): Boolean = other == this
    }

    object EmptyAddressesItem : MyInfoItem() {
        override fun getViewType(): Int = 3
        override fun hasSameContents(other: MyInfoItem): Boolean = other == this
    }

    /**
     * Compared on both resource ids, but because isSameItem stays false, a header never matches an
     * earlier one.
     */
    data class HeaderItem(val stringRes: Int, val altStringRes: Int? = null) : MyInfoItem() {
        override fun getViewType(): Int = 11
        override fun hasSameContents(other: MyInfoItem): Boolean = this == other
    }

    data class EmailItem(val email: String) : MyInfoItem() {
        /**
         * Same item only when the email strings are equal, while any two EmailItems count as
         * having the same contents.
         */
        override fun isSameItem(other: MyInfoItem): Boolean = this == other
        override fun getViewType(): Int = 10
        override fun hasSameContents(other: MyInfoItem): Boolean = other is EmailItem
    }

    data class Address(val address: app.checkout.model.Address2, val primary: Boolean) : MyInfoItem() {
        /**
         * Same item requires an equal address and primary flag; same contents needs only a
         * matching addressId, so toggling primary makes it a different item.
         */
        override fun isSameItem(other: MyInfoItem): Boolean = other == this
        override fun getViewType(): Int = 12
        override fun hasSameContents(other: MyInfoItem): Boolean = other is Address &&
                address.addressId == other.address.addressId
    }

    object DividerItem : MyInfoItem() {
        override fun getViewType(): Int = 13
        /**
         * Reports matching contents against any item, even one of another type.
         */
        override fun hasSameContents(other: MyInfoItem): Boolean = true
    }

    object EmailPendingDisclaimerItem : MyInfoItem() {
        override fun getViewType(): Int = 14
        override fun hasSameContents(other: MyInfoItem): Boolean = true
    }

    data class DeleteAccount(val loggedInWithBankId: Boolean) : MyInfoItem() {
        override fun getViewType(): Int = 20
        override fun hasSameContents(other: MyInfoItem): Boolean = this == other
    }

    companion object
}
