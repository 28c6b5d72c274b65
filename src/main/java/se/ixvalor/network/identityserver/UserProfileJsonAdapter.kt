/*
 * Moshi adapter for UserProfile that decodes a flat JSON object with nineteen camelCase keys and
 * encodes it back. fromJson keeps one nullable local per property, fills the locals as keys arrive
 * in any order and builds the profile once the object ends. toJson writes all nineteen keys in
 * declaration order. Three delegates, for String, boxed Int and boxed Boolean, are shared by every
 * field of that type, so changing a field's type means switching the delegate in both its read
 * branch and its write call.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile>() {
  /**
   * Positions here are what selectName returns and what the when in fromJson matches: id is 0,
   * isSecureIdentified 9, createdDate 18. Adding or moving a key shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "userId",
    "kundmasterId",
    "medmeraId",
    "appToken",
    "recoverPasswordGuid",
    "recoverPasswordDate",
    "lastLoginDate",
    "lastAppLoginDate",
    "isSecureIdentified",
    "coopOnlineUserId",
    "isCompany",
    "isMunicipal",
    "id360",
    "zipCode",
    "firstName",
    "lastName",
    "email",
    "createdDate",
  )

  /**
   * Serves all thirteen String properties; the label passed is just the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * A boxed Integer and not a primitive int, so userId, medmeraId and coopOnlineUserId can stay
   * null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  /**
   * A boxed Boolean for isSecureIdentified, isCompany and isMunicipal, which keeps null distinct
   * from false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSecureIdentified")

  /**
   * An absent key leaves its local null, and a repeated key keeps its last value. For example,
   * {"id":"a","id":"b"} gives id "b" with the other eighteen fields null.
   */
  public override fun fromJson(reader: JsonReader): UserProfile {
    var id: String? = null
    var userId: Int? = null
    var kundmasterId: String? = null
    var medmeraId: Int? = null
    var appToken: String? = null
    var recoverPasswordGuid: String? = null
    var recoverPasswordDate: String? = null
    var lastLoginDate: String? = null
    var lastAppLoginDate: String? = null
    var isSecureIdentified: Boolean? = null
    var coopOnlineUserId: Int? = null
    var isCompany: Boolean? = null
    var isMunicipal: Boolean? = null
    var id360: String? = null
    var zipCode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var createdDate: String? = null
    reader.beginObject()
    // hasNext turns false at the object's closing brace, which endObject then consumes.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> userId = integerAdapter.fromJson(reader)
        2 -> kundmasterId = stringAdapter.fromJson(reader)
        3 -> medmeraId = integerAdapter.fromJson(reader)
        4 -> appToken = stringAdapter.fromJson(reader)
        5 -> recoverPasswordGuid = stringAdapter.fromJson(reader)
        6 -> recoverPasswordDate = stringAdapter.fromJson(reader)
        7 -> lastLoginDate = stringAdapter.fromJson(reader)
        8 -> lastAppLoginDate = stringAdapter.fromJson(reader)
        9 -> isSecureIdentified = booleanAdapter.fromJson(reader)
        10 -> coopOnlineUserId = integerAdapter.fromJson(reader)
        11 -> isCompany = booleanAdapter.fromJson(reader)
        12 -> isMunicipal = booleanAdapter.fromJson(reader)
        13 -> id360 = stringAdapter.fromJson(reader)
        14 -> zipCode = stringAdapter.fromJson(reader)
        15 -> firstName = stringAdapter.fromJson(reader)
        16 -> lastName = stringAdapter.fromJson(reader)
        17 -> email = stringAdapter.fromJson(reader)
        18 -> createdDate = stringAdapter.fromJson(reader)
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nineteen locals go to the constructor, including coopOnlineUserId.
    return UserProfile(
        id = id,
        userId = userId,
        kundmasterId = kundmasterId,
        medmeraId = medmeraId,
        appToken = appToken,
        recoverPasswordGuid = recoverPasswordGuid,
        recoverPasswordDate = recoverPasswordDate,
        lastLoginDate = lastLoginDate,
        lastAppLoginDate = lastAppLoginDate,
        isSecureIdentified = isSecureIdentified,
        coopOnlineUserId = coopOnlineUserId,
        isCompany = isCompany,
        isMunicipal = isMunicipal,
        id360 = id360,
        zipCode = zipCode,
        firstName = firstName,
        lastName = lastName,
        email = email,
        createdDate = createdDate
    )
  }

  /**
   * Every key is written, including those whose value is null. Whether those pairs reach the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: UserProfile?) {
    if (`value` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    // Keys are written in constructor order, so output from this adapter has the same key order
    // every time.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("userId")
    integerAdapter.toJson(writer, value.userId)
    writer.name("kundmasterId")
    stringAdapter.toJson(writer, value.kundmasterId)
    writer.name("medmeraId")
    integerAdapter.toJson(writer, value.medmeraId)
    writer.name("appToken")
    stringAdapter.toJson(writer, value.appToken)
    writer.name("recoverPasswordGuid")
    stringAdapter.toJson(writer, value.recoverPasswordGuid)
    writer.name("recoverPasswordDate")
    stringAdapter.toJson(writer, value.recoverPasswordDate)
    writer.name("lastLoginDate")
    stringAdapter.toJson(writer, value.lastLoginDate)
    writer.name("lastAppLoginDate")
    stringAdapter.toJson(writer, value.lastAppLoginDate)
    writer.name("isSecureIdentified")
    booleanAdapter.toJson(writer, value.isSecureIdentified)
    writer.name("coopOnlineUserId")
    integerAdapter.toJson(writer, value.coopOnlineUserId)
    writer.name("isCompany")
    booleanAdapter.toJson(writer, value.isCompany)
    writer.name("isMunicipal")
    booleanAdapter.toJson(writer, value.isMunicipal)
    writer.name("id360")
    stringAdapter.toJson(writer, value.id360)
    writer.name("zipCode")
    stringAdapter.toJson(writer, value.zipCode)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("createdDate")
    stringAdapter.toJson(writer, value.createdDate)
    writer.endObject()
  }

  /**
   * 33 = 21 for the prefix + 11 for the type name + 1 for the bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserProfile")
      append(')')
    }
}
