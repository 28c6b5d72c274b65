/*
 * Sealed item types for the offer carousel. Each subtype fixes a viewType constant that the
 * adapter uses to pick a holder, and provides the comparisons used for diffing. An offer card with
 * the same offer id but different other fields counts as the same contents but not as an equal
 * item.
 */
package app.offers2

import se.ixvalor.data.offers.PeldaLix
import ui.adapter.DiffItem

sealed class MyOffersCarouselItem : DiffItem<MyOffersCarouselItem> {
    /**
     * Both subtypes replace this false result with data-class equality.
     */
    override fun isSameItem(other: MyOffersCarouselItem): Boolean = false

    abstract val viewType: Int

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PLACEHOLDER = 2
    }

    data class PeldaLixItem(val offer: PeldaLix) : MyOffersCarouselItem() {
        override fun hasSameContents(other: MyOffersCarouselItem): Boolean =
            other is PeldaLixItem && offer.id == other.offer.id

        override fun isSameItem(other: MyOffersCarouselItem): Boolean {
            return other == this
        }

        override val viewType: Int = VIEW_TYPE_ITEM
    }

    data class LoadingOffersItem(val index: Int) : MyOffersCarouselItem() {
        override fun hasSameContents(other: MyOffersCarouselItem): Boolean =
            other is LoadingOffersItem && index == other.index


        override fun isSameItem(other: MyOffersCarouselItem): Boolean {
            return other == this
        }

        override val viewType: Int = VIEW_TYPE_PLACEHOLDER
    }


}
