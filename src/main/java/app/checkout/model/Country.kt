/*
 * Holds a delivery address in the field layout that the OCC user and cart APIs use, and exposes it
 * through the Address2 properties by mapping line1 to street, reference to coAddress, town to city
 * and defaultAddress to isDefault. addressId wraps id in a new Address on each read. Parcel
 * support writes every field in declaration order and reads the fields back in that same order, so
 * the two lists must change together.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** OCC address: a delivery address as the OCC user and cart APIs give it. */
data class Country(
    val id: String,
    override val companyName: String?,
    val reference: String?,
    override val doorCode: String?,
    override val firstName: String?,
    override val lastName: String?,
    val line1: String?,
    override val phone: String?,
    override val postalCode: String?,
    val stairs: String?,
    val town: String?,
    val email: String?,
    val defaultAddress: Boolean?,
) : Address2 {
    override val addressId: Address
        get() = Address(id)

    override val street: String?
        get() = line1

    override val coAddress: String?
        get() = reference

    override val apartment: String?
        get() = stairs

    override val floor: String?
        get() = stairs

    override val city: String?
        get() = town

    override val isDefault: Boolean?
        get() = defaultAddress

    fun displayName(): String? = reference

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // The reads must follow the order in writeToParcel. id is read with !!, so a parcel
            // whose first string is null throws.
            return Country(
                id = parcel.readString()!!,
                companyName = parcel.readString(),
                reference = parcel.readString(),
                doorCode = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                line1 = parcel.readString(),
                phone = parcel.readString(),
                postalCode = parcel.readString(),
                stairs = parcel.readString(),
                town = parcel.readString(),
                email = parcel.readString(),
                defaultAddress = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            )
        }

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(companyName)
        parcel.writeString(reference)
        parcel.writeString(doorCode)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(line1)
        parcel.writeString(phone)
        parcel.writeString(postalCode)
        parcel.writeString(stairs)
        parcel.writeString(town)
        parcel.writeString(email)
        // defaultAddress takes one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. createFromParcel reads the flag and reads the second int only when the
        // flag is non-zero.
        if (defaultAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultAddress) 1 else 0)
        }
    }
}
