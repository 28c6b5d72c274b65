package app.core

import android.os.Parcelable
import app.checkout.model.Address2
import kotlinx.parcelize.Parcelize
import se.ixvalor.network.occ.checkout.OccAddressDto

/**
 * A delivery address as the address form gives it: the address it edits ([source], null for a new
 * one) and the typed fields. Parcelable: the address form hands it back as its result.
 */
@Parcelize
data class Address(
    val source: Address2?,
    val firstName: String?,
    val lastName: String?,
    val city: String?,
    val postalCode: String?,
    val street: String?,
    val floor: String?,
    val doorCode: String?,
    val phone: String?,
    val companyName: String?,
    val reference: String?,
) : Parcelable {
    /** The backend id of the address it edits; null for a new address. */
    val occAddress: app.checkout.model.Address?
        get() = source?.addressId

    object Builder {
        /** The form fields of a saved address, editing that address. */
        fun toAddress(address: Address2): Address = Address(
            address,
            address.firstName,
            address.lastName,
            address.city,
            address.postalCode,
            address.street,
            address.floor,
            address.doorCode,
            address.phone,
            address.companyName,
            address.coAddress,
        )
    }
}

/** The backend form of [address]; the email is not part of the form. */
fun toOccAddressDto(address: Address, defaultAddress: Boolean): OccAddressDto = OccAddressDto(
    id = address.occAddress?.id,
    companyName = address.companyName,
    reference = address.reference,
    doorCode = address.doorCode,
    firstName = address.firstName,
    lastName = address.lastName,
    line1 = address.street,
    phone = address.phone,
    postalCode = address.postalCode,
    stairs = address.floor,
    town = address.city,
    email = null,
    defaultAddress = defaultAddress,
)
