/*
 * Models every row of a points detail list as one sealed hierarchy of 17 subtypes, each returning
 * its own view type number and the two DiffItem comparison hooks. isSameItem always means full
 * equality with the other row, so whichever properties an equals covers decide whether a row
 * counts as the same item. hasSameContents is looser and mostly checks only the subtype, sometimes
 * plus one field. Data classes get generated equality, plain classes write equals, hashCode and
 * toString over all their constructor properties, and objects are singletons compared by identity.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail

import android.content.Context
import java.time.LocalDate
import java.time.LocalDateTime
import loyalty.LoyaltyMatrix
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import ui.adapter.DiffItem

sealed class PointsListItem : DiffItem<PointsListItem> {

    /**
     * Any two footers report the same contents, but a change in levels still makes isSameItem
     * false, because the generated equals includes levels.
     */
    data class PointsFooter(
        val levels: LoyaltyMatrix
    ) : PointsListItem() {

        override fun getViewType(): Int = 25

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
           return other is PointsFooter
        }
    }

    /**
     * The graph works like the footer: equality covers pointLevel, and hasSameContents accepts any
     * other graph.
     */
    data class PointGraph(
        val pointLevel: LoyaltyMatrix
    ) : PointsListItem() {


        override fun getViewType(): Int = 7

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is PointGraph
        }
    }

    /**
     * Flipping isHistorySelected yields a row that is not the same item, since the flag is part of
     * the generated equals.
     */
    data class RalveVioTabLayout(
        val isHistorySelected: Boolean
    ) : PointsListItem() {

        override fun getViewType(): Int = 10

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is RalveVioTabLayout
        }
    }


    /**
     * The hand-written equals compares transaction, expanded and background, so expanding a row or
     * changing its background makes it a different item for isSameItem.
     */
    class PointTransaction(
        val transaction: RalveVioTransactionData,
        val expanded: Boolean,
        val background: Int
    ) : PointsListItem() {
        override fun getViewType(): Int {
            return 21
        }

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            // Only the timestamps are compared here, so two transactions with equal timestamps
            // report the same contents even if their other fields differ.
            return other is PointTransaction &&
                    this.transaction.timestamp == other.transaction.timestamp
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointTransaction) return false

            if (transaction != other.transaction) return false
            if (expanded != other.expanded) return false
            if (background != other.background) return false

            return true
        }

        override fun hashCode(): Int {
            var result = transaction.hashCode()
            // Standard 31-multiplier hash with the flag mapped to 1 or 0. For a transaction hash
            // h, expanded true and background 5 this gives 31 * (31h + 1) + 5 = 961h + 36.
            result = 31 * result + (if (expanded) 1 else 0)
            result = 31 * result + background
            return result
        }

        override fun toString(): String {
            return "PointTransaction(transaction=$transaction, expanded=$expanded, background=$background)"
        }

    }

    /**
     * Equality and hash depend only on transaction, so the two stay consistent: equal transactions
     * give equal rows with equal hashes.
     */
    class PointTransactionInfo(
        val transaction: RalveVioTransactionData
    ) : PointsListItem() {
        override fun getViewType(): Int {
            return 22
        }

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            // Contents match when both activity and timestamp agree, regardless of other
            // transaction fields.
            return other is PointTransactionInfo &&
                    this.transaction.activity == other.transaction.activity &&
                    this.transaction.timestamp == other.transaction.timestamp
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointTransactionInfo) return false

            if (transaction != other.transaction) return false

            return true
        }

        override fun hashCode(): Int {
            return transaction.hashCode()
        }

        override fun toString(): String {
            return "PointTransactionInfo(transaction=$transaction)"
        }

    }

    /**
     * equals and hashCode cover both the point count and the expiry date.
     */
    class DueDateInAMonthItem(val numberOfPointsExpiring: Int,
                              val dateUntilExpiration: LocalDateTime
    ) : PointsListItem() {

        override fun getViewType(): Int = 30

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is DueDateItem
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DueDateInAMonthItem) return false

            if (numberOfPointsExpiring != other.numberOfPointsExpiring) return false
            if (dateUntilExpiration != other.dateUntilExpiration) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the count itself. For 10 points and a date hash d the result is 310 + d.
            var result = numberOfPointsExpiring
            result = 31 * result + dateUntilExpiration.hashCode()
            return result
        }

        override fun toString(): String {
            return "DueDateInAMonthItem(numberOfPointsExpiring=$numberOfPointsExpiring, dateUntilExpiration=$dateUntilExpiration)"
        }
    }

    /**
     * equals covers point, level and timestamp, while hasSameContents compares only the timestamp.
     */
    class PointTransactionNewMatrixLevel(val point: Double,
                                         val level: String,
                                         val timestamp : LocalDateTime?
    ) : PointsListItem() {
        override fun getViewType(): Int = 31

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            // Two rows with null timestamps also count as having the same contents.
            return other is PointTransactionNewMatrixLevel &&
                    this.timestamp == other.timestamp
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointTransactionNewMatrixLevel) return false

            // Comparing with compareTo uses the total order of Double. NaN equals NaN and 0.0
            // differs from -0.0, which keeps equals consistent with point.hashCode().
            if (point.compareTo(other.point) != 0) return false
            if (level != other.level) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = point.hashCode()
            result = 31 * result + level.hashCode()
            // A null timestamp hashes as 0, matching the null-safe comparison in equals.
            result = 31 * result + (timestamp?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PointTransactionNewMatrixLevel(point=$point, level=$level, timestamp=$timestamp)"
        }

    }

    /**
     * Equality covers both fields through the generated equals, while any other DueDateItem
     * reports the same contents.
     */
    data class DueDateItem(val numberOfPointsExpiring: Int,
                           val dateUntilExpiration: LocalDateTime
    ) : PointsListItem() {

        override fun getViewType(): Int = 29

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is DueDateItem
        }
    }

    /**
     * Built with no arguments, the row holds points -1.0 and a null date, and these defaults take
     * part in equality like any other values.
     */
    data class PointExpirationWarning(
        val points: Double = -1.0,
        val date: LocalDateTime? = null
    ) : PointsListItem() {

        override fun getViewType(): Int = 33

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is PointExpirationWarning
        }
    }

    /**
     * The date is part of equality, so a ShowMore for another date is a different item.
     */
    data class ShowMore(
        val date: LocalDate
    ) : PointsListItem() {

        override fun getViewType(): Int = 34

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is ShowMore
        }
    }

    /**
     * Rows with different message values are different items, but any two error rows report the
     * same contents.
     */
    data class PointsItemError(
        val message: Int
    ) : PointsListItem() {

        override fun getViewType(): Int = 32

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is PointsItemError
        }
    }

    data class SectionHeader(
        val textRes: Int
    ) : PointsListItem(), LabelSource {

        /**
         * Section headers show no button label.
         */
        override val labelResId: Int? = null

        /**
         * Resolves textRes through Context.getString, which throws Resources.NotFoundException if
         * textRes is not a string resource id.
         */
        override fun getLabel(context: Context): String {
            return context.getString(textRes)
        }

        override fun getViewType(): Int = 24

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            // textRes is the only property, so this check passes whenever isSameItem already did.
            return other is SectionHeader &&
                    this.textRes == other.textRes
        }
    }

    /**
     * Both enable flags are part of equality, so changing whether either month arrow is enabled
     * produces a new item.
     */
    data class MonthPicker(
        val date: LocalDate,
        val nextMonthEnabled : Boolean,
        val previousMonthEnabled : Boolean
    ) : PointsListItem(){

        override fun getViewType(): Int = 11

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is MonthPicker
        }
    }


    /**
     * As a singleton, ProgressItem equals only itself, and its contents check returns false even
     * when compared with itself.
     */
    object ProgressItem : PointsListItem() {

        override fun getViewType(): Int = 3

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return false
        }
    }

    /**
     * The divider, empty and loading objects compare by identity and report the same contents only
     * against their own single instance.
     */
    object DividerItem : PointsListItem() {

        override fun getViewType(): Int = 4

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is DividerItem
        }

    }

    object EmptyItem : PointsListItem() {

        override fun getViewType(): Int = 5

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is EmptyItem
        }

    }

    object LoadingItem :
        PointsListItem() {
        override fun getViewType(): Int = 1

        override fun isSameItem(other: PointsListItem): Boolean {
            return other == this
        }

        override fun hasSameContents(other: PointsListItem): Boolean {
            return other is LoadingItem
        }
    }

    companion object {}

    /**
     * Each subtype returns a fixed constant, and no two subtypes in this hierarchy share a number.
     */
    abstract fun getViewType(): Int
}
