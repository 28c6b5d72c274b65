package auth.identity

import android.os.Parcelable
import customer.CustomerType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfile(
    val guid: String,
    val userId: Int?,
    val kundmasterId: String?,
    val medmeraId: Int?,
    val appToken: String?,
    val recoverPasswordGuid: String?,
    val recoverPasswordDate: String?,
    val lastLoginDate: String?,
    val lastAppLoginDate: String?,
    val isSecureIdentified: Boolean?,
    val isCompany: Boolean?,
    val isMunicipal: Boolean?,
    val id360: String?,
    val zipCode: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val createdDate: String?
) : Parcelable {
    /**
     * Takes the last space-separated word of firstName, so "Anna Maria" gives "Maria"; null when
     * firstName is null.
     */
    @IgnoredOnParcel
    val firstNameToken: String? get() = firstName?.split(" ")?.last()

    @IgnoredOnParcel
    val userGuid: UserGuid get() = UserGuid(guid)

    fun hasUserId(): Boolean = userId != null

    fun hasMedmeraAccount(): Boolean = hasUserId() && medmeraId != null

    /**
     * Municipal is checked before company, so a profile with both flags true is MUNICIPAL; null or
     * false flags fall back to PRIVATE.
     */
    @IgnoredOnParcel
    val customerType: CustomerType
        get() = when {
            isMunicipal == true -> CustomerType.MUNICIPAL
            isCompany == true -> CustomerType.BUSINESS
            else -> CustomerType.PRIVATE
        }
}
