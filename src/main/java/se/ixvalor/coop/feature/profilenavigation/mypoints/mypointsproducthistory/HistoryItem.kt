/*
 * Models the rows of a points history list as a closed set of row kinds. Each kind has its own
 * integer viewType and its own rules for the DiffItem identity and content checks. Placeholder2
 * and Spacer are singletons. The data classes wrap a date, a transaction or button flags, and use
 * generated equality for isSameItem.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory

import java.time.LocalDate
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import ui.adapter.DiffItem

sealed class HistoryItem : DiffItem<HistoryItem> {
    /**
     * By default the identity check returns false; subtypes that override it use full data-class
     * equality instead.
     */
    override fun isSameItem(other: HistoryItem) = false

    abstract val viewType: Int

    object Placeholder2 : HistoryItem() {
        override val viewType: Int get() = 0
        override fun hasSameContents(other: HistoryItem) = other == this
    }

    object Spacer : HistoryItem() {
        override val viewType: Int get() = 3
        override fun hasSameContents(other: HistoryItem) = other == this
    }

    data class DateHeader(val date: LocalDate) : HistoryItem() {
        override fun isSameItem(other: HistoryItem) = other == this
        override val viewType: Int get() = 10
        /**
         * Only year and month are compared, so headers for two different days in the same month
         * count as having the same contents.
         */
        override fun hasSameContents(other: HistoryItem) =
            other is DateHeader && other.date.year == date.year && other.date.month == date.month
    }

    data class PointTransaction(val transaction: RalveVioTransactionData) : HistoryItem() {
        override fun isSameItem(other: HistoryItem) = other == this
        override val viewType: Int get() = 20
        /**
         * Content equality rests only on the transaction timestamp; no other transaction field is
         * compared.
         */
        override fun hasSameContents(other: HistoryItem) =
            other is PointTransaction && transaction.timestamp == other.transaction.timestamp
    }

    data class PointTransactionEmpty(val date: LocalDate) : HistoryItem() {
        override fun isSameItem(other: HistoryItem) = other == this
        override val viewType: Int get() = 21
        override fun hasSameContents(other: HistoryItem) =
            other is PointTransactionEmpty && date == other.date
    }

    data class LoadMoreButton(val isEnabled: Boolean, val isLoading: Boolean) : HistoryItem() {
        override fun isSameItem(other: HistoryItem) = other == this
        override val viewType: Int get() = 30
        override fun hasSameContents(other: HistoryItem) = other is LoadMoreButton
    }
}
