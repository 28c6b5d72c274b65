/*
 * Defines the rows of the offer detail list. Each row returns the viewType number the adapter
 * switches on: 1 for a full offer, 2 for an interior offer, 3 for the header. Each row also
 * answers the diff checks, matching rows by offer id and then comparing full contents.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import ui.adapter.DiffItem
import se.ixvalor.data.offers.DkeOffer

sealed class DkeOfferDetailItem : DiffItem<DkeOfferDetailItem> {
  abstract val viewType: Int

  companion object {}

  /**
   * enteredFromShoppingList is checked by the adapter to hide the add-to-shopping-list button.
   */
  data class DkeOfferItem(
    val offer: DkeOffer,
    val enteredFromShoppingList: Boolean
  ) : DkeOfferDetailItem() {
    override val viewType: Int
      get() = 1

    /**
     * Identity is the offer id alone, so an updated offer with the same id is treated as a change
     * to this row, which hasSameContents then detects through data-class equality.
     */
    override fun isSameItem(other: DkeOfferDetailItem): Boolean {
      return other is DkeOfferItem && offer.id == other.offer.id
    }

    override fun hasSameContents(other: DkeOfferDetailItem): Boolean {
      return other == this
    }
  }

  data class DkeInteriorOfferItem(val offer: DkeOffer): DkeOfferDetailItem() {
    override val viewType: Int
      get() = 2

    override fun isSameItem(other: DkeOfferDetailItem): Boolean {
      return other is DkeInteriorOfferItem && offer.id == other.offer.id
    }

    override fun hasSameContents(other: DkeOfferDetailItem): Boolean {
      return other == this
    }
  }

  /**
   * A single object, so any two header rows are the same item with the same contents.
   */
  object InteriorHeaderItem : DkeOfferDetailItem() {
    override val viewType: Int
      get() = 3

    override fun isSameItem(other: DkeOfferDetailItem): Boolean {
      return other is InteriorHeaderItem
    }

    override fun hasSameContents(other: DkeOfferDetailItem): Boolean {
      return other == this
    }
  }
}
