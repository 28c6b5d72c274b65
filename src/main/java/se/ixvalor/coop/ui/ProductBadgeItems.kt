/*
 * Pairs a list of BadgeType values with a list of image URL strings, and gives the pair value
 * equality, hashing and a readable toString over both lists, written out by hand.
 */
package se.ixvalor.coop.ui

class ProductBadgeItems(private val productBadgeItem: List<BadgeType>, private val productBadgeImageUrls: List<String>) {

  fun getProductBadgeImageUrls(): List<String> = productBadgeImageUrls

  fun getProductBadgeItems(): List<BadgeType> = productBadgeItem

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductBadgeItems) return false

    // Lists compare element by element and in order, so the same badges in a different order make
    // two instances unequal.
    if (productBadgeItem != other.productBadgeItem) return false
    if (productBadgeImageUrls != other.productBadgeImageUrls) return false

    return true
  }

  override fun hashCode(): Int {
    // Objects that are equal get equal hashes. For example, list hashes 2 and 5 give 2*31+5 = 67.
    return productBadgeItem.hashCode() * 31 + productBadgeImageUrls.hashCode()
  }

  override fun toString(): String {
    return "ProductBadgeItems(productBadgeItem=$productBadgeItem, productBadgeImageUrls=$productBadgeImageUrls)"
  }

}
