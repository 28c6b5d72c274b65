package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonClass
import auth.identity.UserProfile as IdentityUserProfile
import logging.Logger

/**
 * Every property is nullable, matching the adapter, which leaves absent keys null and does not
 * reject the object.
 */
@JsonClass(generateAdapter = true)
internal data class UserProfile(
  val id: String?,
  val userId: Int?,
  val kundmasterId: String?,
  val medmeraId: Int?,
  val appToken: String?,
  val recoverPasswordGuid: String?,
  val recoverPasswordDate: String?,
  val lastLoginDate: String?,
  val lastAppLoginDate: String?,
  val isSecureIdentified: Boolean?,
  val coopOnlineUserId: Int?,
  val isCompany: Boolean?,
  val isMunicipal: Boolean?,
  val id360: String?,
  val zipCode: String?,
  val firstName: String?,
  val lastName: String?,
  val email: String?,
  val createdDate: String?,
) {
  /**
   * id is the only required field. When it is null the profile is logged and null is returned.
   * Otherwise id is passed on as guid, and the other arguments below are copied by name, nulls
   * included.
   */
  fun toDomain(): IdentityUserProfile? =
    if (id == null) {
      Logger.instance.log("Missing required fields in UserProfile")
      null
    } else {
      IdentityUserProfile(
        guid = id,
        userId = userId,
        kundmasterId = kundmasterId,
        medmeraId = medmeraId,
        appToken = appToken,
        recoverPasswordGuid = recoverPasswordGuid,
        recoverPasswordDate = recoverPasswordDate,
        lastLoginDate = lastLoginDate,
        lastAppLoginDate = lastAppLoginDate,
        isSecureIdentified = isSecureIdentified,
        isCompany = isCompany,
        isMunicipal = isMunicipal,
        id360 = id360,
        zipCode = zipCode,
        firstName = firstName,
        lastName = lastName,
        email = email,
        createdDate = createdDate,
      )
    }
}
