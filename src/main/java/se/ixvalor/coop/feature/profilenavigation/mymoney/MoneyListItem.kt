/*
 * Models each row of an account and money list as a subtype of one sealed class, so a when over
 * MoneyListItem is exhaustive. Every subtype returns its own constant from type and answers
 * DiffItem's isSameItem and hasSameContents. Account-based rows compare contents by
 * account.engagement.identifier alone, but use full data-class equality for isSameItem. Rows that
 * don't override isSameItem inherit a constant false.
 */
package se.ixvalor.coop.feature.profilenavigation.mymoney

import accountmenu.AccountSection
import ui.adapter.DiffItem
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.banking.model.EngagementTransaction
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.financial.EngagementAccount

sealed class MoneyListItem : DiffItem<MoneyListItem> {
    /**
     * Each subtype returns a different fixed code: 1, 2, 3, 4, 5, 10, 11, 12, 13 and 21.
     */
    abstract val type: Int

    /**
     * FinancialTransactionItem, PlaceholderItem, SectionItem and SeparatorItem inherit this, so
     * for them isSameItem is false even when compared with the same instance.
     */
    override fun isSameItem(other: MoneyListItem): Boolean = false

    companion object {}

    data class AccountHeaderItem(
        val titleRes: Int?,
        val title: String?,
    ) : MoneyListItem(), LabelSource {
        override val type: Int
            get() = 4

        /**
         * Null even when titleRes is set, because titleRes is only resolved inside getLabel.
         */
        override val labelResId: Int?
            get() = null

        /**
         * Prefers title. Only when title is null is titleRes looked up through the context, and if
         * both are null the call throws IllegalStateException.
         */
        override fun getLabel(context: Context): String =
            title ?: titleRes?.let { context.getString(it) }
            ?: throw IllegalStateException()

        override fun isSameItem(other: MoneyListItem) = other == this

        override fun hasSameContents(other: MoneyListItem) = this == other
    }

    data class FinancialTransactionItem(
        val transaction: EngagementTransaction,
        private val index: Int,
    ) : MoneyListItem() {
        override val type: Int
            get() = 13

        /**
         * Only index is compared, so two items at index 3 that hold different transactions still
         * count as having the same contents.
         */
        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is FinancialTransactionItem && index == other.index
    }

    object PlaceholderItem : MoneyListItem() {
        override val type: Int
            get() = 1

        override fun hasSameContents(other: MoneyListItem): Boolean = other == this
    }

    object SectionItem : MoneyListItem() {
        override val type: Int
            get() = 2

        /**
         * Checks the type rather than equality, which gives the same result for a singleton
         * object.
         */
        override fun hasSameContents(other: MoneyListItem): Boolean = other is SectionItem
    }

    object SeparatorItem : MoneyListItem() {
        override val type: Int
            get() = 3

        override fun hasSameContents(other: MoneyListItem): Boolean = other == this
    }

    data class DebitAccountInfoItem(
        val account: EngagementAccount
    ) : MoneyListItem() {
        override val type: Int
            get() = 10

        /**
         * Uses full data-class equality, so any change in account makes this false, while
         * hasSameContents below still matches on the identifier alone.
         */
        override fun isSameItem(other: MoneyListItem) = other == this

        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is DebitAccountInfoItem
                    && account.engagement.identifier == other.account.engagement.identifier
    }

    data class EntercardAccountHistoryItem(
        private val account: EngagementAccount
    ) : MoneyListItem() {
        override val type: Int
            get() = 21

        override fun isSameItem(other: MoneyListItem) = other == this

        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is EntercardAccountHistoryItem
                    && account.engagement.identifier == other.account.engagement.identifier
    }

    data class CreditAccountInfoItem(
        val account: EngagementAccount
    ) : MoneyListItem() {
        override val type: Int
            get() = 11

        override fun isSameItem(other: MoneyListItem) = other == this

        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is CreditAccountInfoItem
                    && account.engagement.identifier == other.account.engagement.identifier
    }

    data class AccountInfoErrorItem(
        val account: EngagementAccount
    ) : MoneyListItem() {
        override val type: Int
            get() = 12

        override fun isSameItem(other: MoneyListItem) = other == this

        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is AccountInfoErrorItem
                    && account.engagement.identifier == other.account.engagement.identifier
    }

    data class MenuItem(
        val menuItem: AccountSection,
        val account: EngagementAccount,
        @StringRes val stringRes: Int,
        @DrawableRes val iconRes: Int? = null,
        val subTitle: String? = null,
    ) : MoneyListItem() {
        override val type: Int
            get() = 5

        override fun isSameItem(other: MoneyListItem) = other == this

        /**
         * menuItem is compared by reference and account by engagement identifier. stringRes,
         * iconRes and subTitle are not compared, so a change to only the subtitle still reports
         * the same contents.
         */
        override fun hasSameContents(other: MoneyListItem): Boolean =
            other is MenuItem && menuItem === other.menuItem
                    && account.engagement.identifier == other.account.engagement.identifier
    }
}
