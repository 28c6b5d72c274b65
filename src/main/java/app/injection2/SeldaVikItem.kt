/*
 * Row models for the saved-cart list. Each one carries the viewType the adapter uses to pick a
 * holder and layout, and answers the DiffItem checks. SavedCartItem wraps a cart with its icon
 * color and edit-mode flag. Loading and error rows are singletons, and the empty row wraps the
 * data for the empty-state view.
 */
package app.injection2

import occ.model.OccCart
import se.ixvalor.coop.ui.EmptyStateDataWrapper
import ui.adapter.DiffItem

sealed class SeldaVikItem : DiffItem<SeldaVikItem> {

    companion object {
        const val TYPE_SAVED_CART = 1
        const val TYPE_LOADING = 10
        const val TYPE_ERROR = 11
        const val TYPE_EMPTY = 12
    }

    /**
     * By default no two rows count as the same item. LoadingItem, ErrorItem and Empty keep this
     * default.
     */
    override fun isSameItem(other: SeldaVikItem): Boolean {
        return false
    }

    abstract val viewType: Int

    data class SavedCartItem(val savedCart: OccCart,
                             val colorRes: Int,
                             val isInEditMode: Boolean) : SeldaVikItem() {

        /**
         * Uses data-class equality, so the cart, color and edit-mode flag must all match.
         */
        override fun isSameItem(other: SeldaVikItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: SeldaVikItem): Boolean {
            // Compares only cartId, so any two rows for the same cart match here.
            return other is SavedCartItem && savedCart.cartId == other.savedCart.cartId
        }

        override val viewType = TYPE_SAVED_CART
    }

    object LoadingItem : SeldaVikItem() {

        override fun hasSameContents(other: SeldaVikItem): Boolean {
            return other === this
        }

        override val viewType = TYPE_LOADING
    }

    object ErrorItem : SeldaVikItem() {

        override fun hasSameContents(other: SeldaVikItem): Boolean {
            return other === this
        }

        override val viewType = TYPE_ERROR
    }

    data class Empty(val emptyStateDataWrapper: EmptyStateDataWrapper) : SeldaVikItem() {

        override fun hasSameContents(other: SeldaVikItem): Boolean {
            // Compares by reference, so two Empty rows with equal wrappers still count as
            // different contents.
            return other === this
        }

        override val viewType = TYPE_EMPTY
    }

}
