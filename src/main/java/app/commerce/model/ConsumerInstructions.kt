/*
 * Carries two optional instruction texts, storage and usage, and lets Android flatten them into a
 * Parcel and rebuild them through CREATOR.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ConsumerInstructions(
	val storageInstructions: String?,
	val usageInstructions: String?
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString()
	)

	/**
	 * Writes fields in the same order the Parcel constructor reads them, so reordering either side
	 * would swap the two strings.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(storageInstructions)
		parcel.writeString(usageInstructions)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ConsumerInstructions> {
			override fun createFromParcel(parcel: Parcel): ConsumerInstructions {
				return ConsumerInstructions(parcel)
			}

			override fun newArray(size: Int): Array<ConsumerInstructions?> {
				return arrayOfNulls(size)
			}
		}
	}
}
