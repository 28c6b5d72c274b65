/*
 * Sealed row models for the order history list, where each row reports a view type and answers the
 * two comparisons that DiffItem asks for. Four stateless rows are singletons and two rows carry
 * data. The data rows compare by data-class equality in both checks, while the singletons inherit
 * a same-item check that always fails.
 */
package se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview

import android.content.Context
import app.order.OrderHistoryItem as Order
import reclamation.CancellationRequest
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

sealed class OrderHistoryItem : DiffItem<OrderHistoryItem> {

    /**
     * Each subclass returns a distinct constant (1, 2, 3, 4, 10 or 11), so a new subclass needs a
     * value none of these use.
     */
    abstract val viewType: Int
    /**
     * The singletons keep this false answer and only match on contents, through identity with
     * their own instance.
     */
    override fun isSameItem(other: OrderHistoryItem): Boolean = false

    companion object

    object EmptyItem : OrderHistoryItem() {
        override val viewType: Int get() = 2
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other == EmptyItem
    }

    object ErrorItem : OrderHistoryItem() {
        override val viewType: Int get() = 3
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other == ErrorItem
    }

    object LoadingItem : OrderHistoryItem() {
        override val viewType: Int get() = 1
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other == LoadingItem
    }

    object FooterItem : OrderHistoryItem() {
        override val viewType: Int get() = 4
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other == FooterItem
    }

    data class OrderItem(
        val order: Order,
        val locallyCancelled: Boolean,
        val reclamationStatus: CancellationRequest?,
        val isBeingEdited: Boolean
    ) : OrderHistoryItem() {
        /**
         * Full equality is used here, so changing any field, such as isBeingEdited, makes the row
         * count as a different item, not the same item with changed contents.
         */
        override fun isSameItem(other: OrderHistoryItem): Boolean = other == this
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other is OrderItem && this == other
        override val viewType: Int get() = 11
    }

    data class DateHeaderItem(
        private val year: Int
    ) : OrderHistoryItem(), LabelSource {
        override fun isSameItem(other: OrderHistoryItem): Boolean = other == this
        override fun hasSameContents(other: OrderHistoryItem): Boolean = other is DateHeaderItem && this == other
        override val viewType: Int get() = 10
        /**
         * The label is the year as plain digits, and labelResId is null because no string resource
         * is involved.
         */
        override fun getLabel(context: Context) = year.toString()
        override val labelResId: Int? get() = null
    }

}
