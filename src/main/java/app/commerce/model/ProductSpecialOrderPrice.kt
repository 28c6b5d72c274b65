/*
 * Links a special order attribute id to an optional price and parcels both, using a flag to mark
 * whether the price is present.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSpecialOrderPrice(
		val specialOrderAttributeId: String,
		val price: Double?,
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			if (parcel.readInt() == 0) null else parcel.readDouble()
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(specialOrderAttributeId)
		// Writes 0 for a missing price and otherwise 1 followed by the value; for example, price
		// 4.25 becomes 1, 4.25, and the constructor reads the flag first.
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(price)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductSpecialOrderPrice> {
			override fun createFromParcel(parcel: Parcel): ProductSpecialOrderPrice =
					ProductSpecialOrderPrice(parcel)

			override fun newArray(size: Int): Array<ProductSpecialOrderPrice?> =
					arrayOfNulls(size)
		}
	}
}
