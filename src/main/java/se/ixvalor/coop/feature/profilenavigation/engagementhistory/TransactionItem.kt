/*
 * Defines the rows of the transaction history list. Each row carries a viewType, which the adapter
 * uses to pick a layout and holder, and the DiffItem comparisons. The four state rows are
 * singletons, compared by equality with themselves. The header and event rows compare by value on
 * their fields. isSameItem returns false unless a subclass overrides it, and only the header does.
 */
package se.ixvalor.coop.feature.profilenavigation.engagementhistory

import ui.adapter.DiffItem
import android.content.Context
import androidx.annotation.StringRes
import app.banking.model.EngagementTransaction
import se.ixvalor.coop.ui.LabelSource

sealed class TransactionItem : DiffItem<TransactionItem> {

    /**
     * Must be unique per subclass. The values 10 and 11 are also written as literals in the
     * adapter and in the fragment's divider setup.
     */
    abstract val viewType: Int

    object LoadingItem : TransactionItem() {
        override val viewType: Int = 1

        override fun hasSameContents(other: TransactionItem): Boolean {
            return other == this
        }
    }

    object PaginationLoadingItem : TransactionItem() {
        override val viewType: Int = 2

        override fun hasSameContents(other: TransactionItem): Boolean {
            return other == this
        }
    }

    object EmptyItem : TransactionItem() {
        override val viewType: Int = 3

        override fun hasSameContents(other: TransactionItem): Boolean {
            return other == this
        }
    }

    object ErrorItem : TransactionItem() {
        override val viewType: Int = 4

        override fun hasSameContents(other: TransactionItem): Boolean {
            return other == this
        }
    }

    /**
     * Either titleRes or title must be non-null; when both are set, title takes precedence.
     */
    class AccountHeaderItem(@StringRes val titleRes: Int?, private val title: String?) :
        TransactionItem(),
        LabelSource {
        override val viewType: Int = 10

        /**
         * Always null, even when titleRes is set, so the label text is only available through
         * getLabel.
         */
        override val labelResId: Int? = null

        override fun getLabel(context: Context): String {
            // Throws IllegalStateException when both title and titleRes are null.
            return title ?: titleRes?.let { context.getString(it) } ?: throw IllegalStateException()
        }

        override fun isSameItem(other: TransactionItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: TransactionItem): Boolean {
            return this == other
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountHeaderItem) return false

            if (titleRes != other.titleRes) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = titleRes?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccountHeaderItem(titleRes=$titleRes, title=$title)"
        }
    }

    /**
     * Default for every row except the header. Two event rows holding equal transactions still
     * report false here, and only hasSameContents sees them as equal.
     */
    override fun isSameItem(other: TransactionItem): Boolean {
        return false
    }

    class TransactionEvent(val transaction: EngagementTransaction) : TransactionItem() {
        override val viewType: Int = 11

        /**
         * Compares only the wrapped transaction, using that type's own equals.
         */
        override fun hasSameContents(other: TransactionItem): Boolean {
            return other is TransactionEvent && transaction == other.transaction
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransactionEvent) return false

            if (transaction != other.transaction) return false

            return true
        }

        override fun hashCode(): Int {
            return transaction.hashCode()
        }

        override fun toString(): String {
            return "TransactionEvent(transaction=$transaction)"
        }
    }

    companion object
}
