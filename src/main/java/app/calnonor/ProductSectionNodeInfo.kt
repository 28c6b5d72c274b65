/*
 * Parcelable description of one category node, compared by value: id, name, optional image and
 * whether it is a leaf.
 */
package app.calnonor

import android.os.Parcel
import android.os.Parcelable

class ProductSectionNodeInfo(
  val id: String,
  val name: String,
  val imageUrl: String?,
  private val leaf: Boolean
) : Parcelable {

  fun isLeaf(): Boolean {
    return leaf
  }

  override fun describeContents(): Int = 0

  /**
   * The order is id, name, imageUrl, then leaf as 1 or 0, and the creator reads the fields in the
   * same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(imageUrl)
    parcel.writeInt(if (leaf) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR = ProductSectionNodeInfoCreator()
  }

  class ProductSectionNodeInfoCreator : Parcelable.Creator<ProductSectionNodeInfo> {
    override fun createFromParcel(source: Parcel): ProductSectionNodeInfo {
      // A null id or name in the parcel throws here; only imageUrl may be null.
      return ProductSectionNodeInfo(
          id = source.readString()!!,
          name = source.readString()!!,
          imageUrl = source.readString(),
          leaf = source.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ProductSectionNodeInfo?> = arrayOfNulls(size)
  }

  /**
   * All four fields take part, so data-class equality of Section and LeafSection depends on node
   * content rather than identity.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductSectionNodeInfo) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (imageUrl != other.imageUrl) return false
    if (leaf != other.leaf) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same fields as equals, with a null image counting as 0 and leaf as 1 or 0.
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + (if (leaf) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ProductSectionNodeInfo(id=$id, name=$name, imageUrl=$imageUrl, isLeaf=$leaf)"
  }

}
