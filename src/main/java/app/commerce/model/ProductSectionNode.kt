/*
 * Models a section tree in which each node has an id, a name, an optional image URL and children,
 * and parcels whole subtrees recursively.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSectionNode(
		val id: String,
		val name: String,
		val imageUrl: String?,
		val children: List<ProductSectionNode>,
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString(),
			ArrayList<ProductSectionNode>().also { list ->
				val size = parcel.readInt()
				// Reads each child by calling this constructor again, so children are read
				// depth-first in the order writeToParcel wrote them.
				for (i in 0 until size) {
					list.add(ProductSectionNode(parcel))
				}
			}
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(imageUrl)
		// Each node writes its child count before its children; a leaf writes 0, and the reader
		// stops there.
		parcel.writeInt(children.size)
		for (child in children) {
			child.writeToParcel(parcel, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductSectionNode> {
			override fun createFromParcel(parcel: Parcel): ProductSectionNode {
				return ProductSectionNode(parcel)
			}

			override fun newArray(size: Int): Array<ProductSectionNode?> {
				return arrayOfNulls(size)
			}
		}
	}
}
