package app.checkout.model

import android.os.Parcelable

/** A saved delivery address of the user, as the address lists, the address form and checkout read it. */
interface Address2 : Parcelable {
    val addressId: Address
    val firstName: String?
    val lastName: String?
    val companyName: String?
    val street: String?
    val coAddress: String?
    val apartment: String?
    val floor: String?
    val doorCode: String?
    val postalCode: String?
    val city: String?
    val phone: String?
    val isDefault: Boolean?

    /** First and last name, the parts that are present joined by a space. */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
