/*
 * Holds an address as read from JSON and maps it to Country, where only id is required and every
 * other field passes through even when null.
 */
package se.ixvalor.network.occ.checkout

import app.checkout.model.Country
import logging.Logger
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccAddressDto(
    val id: String?,
    val companyName: String?,
    val reference: String?,
    val doorCode: String?,
    val firstName: String?,
    val lastName: String?,
    val line1: String?,
    val phone: String?,
    val postalCode: String?,
    val stairs: String?,
    val town: String?,
    val email: String?,
    val defaultAddress: Boolean?
) {
    /**
     * Arguments go to Country by position in declaration order, so reordering either class can
     * silently swap values such as firstName and lastName.
     */
    fun toModel(): Country? = if (id == null) {
        Logger.log.error("Required fields in OccAddressDto were null: $this")
        null
    } else {
        Country(
            id,
            companyName,
            reference,
            doorCode,
            firstName,
            lastName,
            line1,
            phone,
            postalCode,
            stairs,
            town,
            email,
            defaultAddress
        )
    }
}
