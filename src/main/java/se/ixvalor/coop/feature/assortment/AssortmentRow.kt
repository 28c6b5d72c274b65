/*
 * Defines the row kinds of the assortment-changes list and how a diffing adapter matches them:
 * each row gives a view type number, and old and new rows are compared first for identity, then
 * for equal contents.
 */
package se.ixvalor.coop.feature.assortment

import ui.adapter.DiffItem
import obviria.AssortmentChangesItem

sealed class AssortmentRow : DiffItem<AssortmentRow> {

    abstract val viewType: Int

    /**
     * The default of false makes every header, spacer and divider rebind on each diff even when
     * unchanged; only ProductItem overrides it.
     */
    override fun hasSameContents(other: AssortmentRow): Boolean = false

    data class SectionHeader(
        val productSize: Int,
    ) : AssortmentRow() {
        override val viewType: Int get() = 10
        override fun isSameItem(other: AssortmentRow): Boolean = other is SectionHeader && other.productSize == productSize
    }

    data class ProductItem(
        val item: AssortmentChangesItem,
    ) : AssortmentRow() {
        override val viewType: Int get() = 11
        override fun hasSameContents(other: AssortmentRow): Boolean = this == other
        override fun isSameItem(other: AssortmentRow): Boolean =
            other is ProductItem && item.productIdentifier == other.item.productIdentifier
    }

    object Spacer : AssortmentRow() {
        override val viewType: Int get() = 2
        override fun isSameItem(other: AssortmentRow): Boolean = other == this
    }

    object Divider : AssortmentRow() {
        override val viewType: Int get() = 3
        override fun isSameItem(other: AssortmentRow): Boolean = other == this
    }

    internal companion object
}
