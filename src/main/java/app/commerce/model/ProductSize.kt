/*
 * Holds a size as a Float, an average piece weight as a Double and a unit string, parcelled in
 * that order.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSize(
	val size: Float,
	val averagePieceWeight: Double,
	val unit: String
) : Parcelable {
	/**
	 * Reads must follow the written order of float, double, string; unit is required, so a null
	 * string in the parcel throws via !!.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readFloat(),
			parcel.readDouble(),
			parcel.readString()!!
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeFloat(size)
		parcel.writeDouble(averagePieceWeight)
		parcel.writeString(unit)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductSize> {
			override fun createFromParcel(parcel: Parcel): ProductSize {
				return ProductSize(parcel)
			}

			override fun newArray(size: Int): Array<ProductSize?> {
				return arrayOfNulls(size)
			}
		}
	}
}
