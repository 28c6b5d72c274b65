/*
 * Holds five optional fields, revenue, quantity, entity, currency and cart contents, and gives
 * them equality, hashing and text form based on their values.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoveFromCartEvent(
  val revenue: Double?,
  val quantity: Int?,
  val entity: Entity?,
  val currency: String?,
  val cart: List<CartItem>?,
) {
  /**
   * Two instances are equal only when all five fields match; they are checked in declaration
   * order, and nested Entity and CartItem values use their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RemoveFromCartEvent) {
      return false
    }
    if (revenue != other.revenue) {
      return false
    }
    if (quantity != other.quantity) {
      return false
    }
    if (entity != other.entity) {
      return false
    }
    if (currency != other.currency) {
      return false
    }
    if (cart != other.cart) {
      return false
    }
    return true
  }

  /**
   * Combines the five field hashes with a multiplier of 31, counting each null field as 0.
   */
  override fun hashCode(): Int {
    var result = revenue?.hashCode() ?: 0
    result = 31 * result + (quantity?.hashCode() ?: 0)
    result = 31 * result + (entity?.hashCode() ?: 0)
    result = 31 * result + (currency?.hashCode() ?: 0)
    result = 31 * result + (cart?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "RemoveFromCartEvent(revenue=" + revenue + ", quantity=" + quantity + ", entity=" + entity + ", currency=" + currency + ", cart=" + cart + ")"
}
