/*
 * Holds an optional country code and its value text as a Parcelable, written and read back as two
 * strings in code-then-value order.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class CountryOfOrigin(
	val code: String?,
	val value: String?,
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString()
	)

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order must match the Parcel constructor, which reads code first.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(value)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CountryOfOrigin> {
			override fun createFromParcel(parcel: Parcel): CountryOfOrigin {
				return CountryOfOrigin(parcel)
			}

			override fun newArray(size: Int): Array<CountryOfOrigin?> {
				return arrayOfNulls(size)
			}
		}
	}
}
