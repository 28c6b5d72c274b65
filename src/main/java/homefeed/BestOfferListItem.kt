/*
 * Wraps a single offer as a comparable list row; by default no two rows count as the same item.
 */
package homefeed

import se.ixvalor.data.offers.DkeOffer
import ui.adapter.DiffItem

sealed class BestOfferListItem : DiffItem<BestOfferListItem> {

    abstract fun getViewType(): Int

    override fun isSameItem(other: BestOfferListItem): Boolean = false

    data class DkeBestOfferItem(val offer: DkeOffer) : BestOfferListItem() {
        override fun hasSameContents(other: BestOfferListItem): Boolean {
            // Contents match on offer id alone, so two rows whose offers share an id but differ in
            // other fields still report equal contents.
            return other is DkeBestOfferItem && this.offer.id == other.offer.id
        }

        override fun isSameItem(other: BestOfferListItem): Boolean = other == this

        override fun getViewType(): Int {
            return 1
        }
    }

    companion object
}
