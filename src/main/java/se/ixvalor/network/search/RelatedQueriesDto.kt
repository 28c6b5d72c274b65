/*
 * Holds an optional count and an optional list of ItemDto entries, with equality, hashing and text
 * form based on both values.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RelatedQueriesDto(
  val count: Int?,
  val items: List<ItemDto>?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RelatedQueriesDto) {
      return false
    }
    if (count != other.count) {
      return false
    }
    if (items != other.items) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // A null field hashes as 0, so count 2 with null items gives 31 * 2 + 0 = 62.
    var result = count?.hashCode() ?: 0
    result = 31 * result + (items?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "RelatedQueriesDto(count=" + count + ", items=" + items + ")"
}
