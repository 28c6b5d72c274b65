/*
 * Reads and writes OccAddressDto as a flat JSON object of twelve string fields and one Boolean,
 * defaultAddress. fromJson walks the object key by key, keeping each value in a local that starts
 * null, and builds the DTO once the object ends. toJson writes all thirteen names in the fixed
 * order of the options list.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.Moshi

internal class OccAddressDtoJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OccAddressDto>() {
  /**
   * selectName returns a name's index in this list, so id is 0 and defaultAddress is 12; the when
   * branches in fromJson rely on this exact order.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "companyName",
      "reference", "doorCode", "firstName", "lastName", "line1", "phone", "postalCode", "stairs",
      "town", "email", "defaultAddress")

  /**
   * One String adapter serves all twelve string fields, since they share one type and carry no
   * qualifiers.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "defaultAddress")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): OccAddressDto? {
    // Throws if the next token is not the start of an object, and that includes a JSON null; wrap
    // this adapter with nullSafe to accept null.
    reader.beginObject()
    var id: String? = null
    var companyName: String? = null
    var reference: String? = null
    var doorCode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var line1: String? = null
    var phone: String? = null
    var postalCode: String? = null
    var stairs: String? = null
    var town: String? = null
    var email: String? = null
    var defaultAddress: Boolean? = null
    while (reader.hasNext()) {
      // A key that repeats overwrites its earlier value, and a key that never appears leaves its
      // local null, which toModel treats as missing only for id.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> companyName = stringAdapter.fromJson(reader)
        2 -> reference = stringAdapter.fromJson(reader)
        3 -> doorCode = stringAdapter.fromJson(reader)
        4 -> firstName = stringAdapter.fromJson(reader)
        5 -> lastName = stringAdapter.fromJson(reader)
        6 -> line1 = stringAdapter.fromJson(reader)
        7 -> phone = stringAdapter.fromJson(reader)
        8 -> postalCode = stringAdapter.fromJson(reader)
        9 -> stairs = stringAdapter.fromJson(reader)
        10 -> town = stringAdapter.fromJson(reader)
        11 -> email = stringAdapter.fromJson(reader)
        12 -> defaultAddress = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments keep each local bound to its own field, whatever the constructor order is.
    return OccAddressDto(
        id = id,
        companyName = companyName,
        reference = reference,
        doorCode = doorCode,
        firstName = firstName,
        lastName = lastName,
        line1 = line1,
        phone = phone,
        postalCode = postalCode,
        stairs = stairs,
        town = town,
        email = email,
        defaultAddress = defaultAddress
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OccAddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null, so the writer's null settings decide
    // whether that pair appears in the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("doorCode")
    stringAdapter.toJson(writer, value_.doorCode)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("line1")
    stringAdapter.toJson(writer, value_.line1)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("stairs")
    stringAdapter.toJson(writer, value_.stairs)
    writer.name("town")
    stringAdapter.toJson(writer, value_.town)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("defaultAddress")
    booleanAdapter.toJson(writer, value_.defaultAddress)
    writer.endObject()
  }

  /**
   * The capacity 35 is 21 prefix characters, 13 for OccAddressDto and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("OccAddressDto").append(')')
  }
}
