/*
 * Carries an optional count, an optional list of facet strings and an optional list of ItemDto
 * entries, which are compared, hashed and printed field by field.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RelatedResultsDto(
  val count: Int?,
  val facets: List<String>?,
  val items: List<ItemDto>?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RelatedResultsDto) {
      return false
    }
    if (count != other.count) {
      return false
    }
    if (facets != other.facets) {
      return false
    }
    if (items != other.items) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds count, facets and items with the usual multiplier of 31; when all three are null the
    // hash is 0.
    var result = count?.hashCode() ?: 0
    result = 31 * result + (facets?.hashCode() ?: 0)
    result = 31 * result + (items?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "RelatedResultsDto(count=" + count + ", facets=" + facets + ", items=" + items + ")"
}
