/*
 * Defines the three kinds of rows the member card list shows. Each reports a view type constant
 * that the adapter maps to a layout, and each supplies the item comparisons used by the diffing
 * list.
 */
package se.ixvalor.coop.feature.profilenavigation.membercard

import ui.adapter.DiffItem

sealed class MemberCardItem : DiffItem<MemberCardItem> {
    companion object {
        const val CARD = 1
        const val LOADING = 2
        const val ERROR = 3
    }

    abstract val viewType: Int

    /**
     * Loading and error rows are never treated as the same item; only CardItem overrides this.
     */
    override fun isSameItem(other: MemberCardItem): Boolean {
        return false
    }

    object LoadingItem : MemberCardItem() {
        override val viewType: Int
            get() = LOADING

        override fun hasSameContents(other: MemberCardItem) = other == this
    }

    object ErrorItem : MemberCardItem() {
        override val viewType: Int
            get() = ERROR

        override fun hasSameContents(other: MemberCardItem) = other == this
    }

    data class CardItem(
        val firstName: String?,
        val lastName: String?,
        val medMeraId: Int,
        val consumerSocietyText: String?,
        val isBankMember: Boolean
    ) : MemberCardItem() {
        override val viewType: Int
            get() = CARD

        /**
         * Two cards count as the same item only when all five fields are equal.
         */
        override fun isSameItem(other: MemberCardItem): Boolean = other == this

        override fun hasSameContents(other: MemberCardItem): Boolean {
            return other is CardItem
        }
    }
}
