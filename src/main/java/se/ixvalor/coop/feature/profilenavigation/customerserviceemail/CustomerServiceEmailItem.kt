/*
 * Row models for the customer service email list, each giving its view type and its diff rules.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail

import ui.adapter.DiffItem
import se.ixvalor.network.config.EmailInfo

sealed class CustomerServiceEmailItem : DiffItem<CustomerServiceEmailItem>{


    /**
     * Both subclasses override this to return true, so any two rows count as the same item and
     * changes are judged by hasSameContents.
     */
    override fun isSameItem(other: CustomerServiceEmailItem) = false
    abstract val viewType: Int

    object HeaderItem : CustomerServiceEmailItem() {
        override fun isSameItem(other: CustomerServiceEmailItem) = true
        override val viewType: Int
            get() = VIEW_TYPE_HEADER
        override fun hasSameContents(other: CustomerServiceEmailItem): Boolean {
            return other is HeaderItem
        }
    }

    class EmailItem(val emailItem: EmailInfo) : CustomerServiceEmailItem() {
        override fun isSameItem(other: CustomerServiceEmailItem) = true
        override val viewType: Int
            get() = VIEW_TYPE_EMAIL_ITEM
        override fun hasSameContents(other: CustomerServiceEmailItem): Boolean {
            // EmailItem declares no equals, so this compares identity: a new EmailItem wrapping
            // the same EmailInfo counts as changed.
            return other == this
        }
    }
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_EMAIL_ITEM = 1
    }
}
