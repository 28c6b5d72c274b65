/*
 * Carries three optional strings, an id, a type and a slot id, across a Parcel; writeToParcel and
 * the Parcel constructor share one field order: id, type, slotId.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class EntityEventData(
	val id: String?,
	val type: String?,
	val slotId: String?
) : Parcelable {
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
	)

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Any null field is written as a null string and read back as null.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(type)
		parcel.writeString(slotId)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<EntityEventData> {
			override fun createFromParcel(parcel: Parcel): EntityEventData {
				return EntityEventData(parcel)
			}

			override fun newArray(size: Int): Array<EntityEventData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
