/*
 * Converts between OccAddressListResultDto and a JSON object whose only known key is addresses,
 * handing the list itself to the Moshi adapter for List<OccAddressDto>. fromJson reads key by key
 * and keeps the last addresses value it sees, and toJson always writes that one key.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccAddressListResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccAddressListResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addresses")
  private val addressesAdapter: JsonAdapter<List<OccAddressDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, OccAddressDto::class.java), emptySet(), "addresses")
  override fun fromJson(reader: JsonReader): OccAddressListResultDto {
    var addresses: List<OccAddressDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> addresses = addressesAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, addresses stays null and the DTO is built with null.
    return OccAddressListResultDto(addresses)
  }

  override fun toJson(writer: JsonWriter, dto: OccAddressListResultDto?) {
  if (dto == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("addresses")
  addressesAdapter.toJson(writer, dto.addresses)
    writer.endObject()
  }

  override fun toString(): String {
  // The capacity of 45 is the exact length: 21 characters of prefix, 23 of type name and 1 closing
  // parenthesis.
  return buildString(45) { append("GeneratedJsonAdapter(").append("OccAddressListResultDto").append(')') }
  }
}
