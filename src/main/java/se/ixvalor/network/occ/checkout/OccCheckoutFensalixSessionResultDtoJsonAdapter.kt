/*
 * Converts OccCheckoutFensalixSessionResultDto to and from a JSON object with the keys status and
 * url, skipping any other key. fromJson may return a DTO with null fields, and toJson writes both
 * keys even when their values are null.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCheckoutFensalixSessionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCheckoutFensalixSessionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "url")
  /**
   * One String adapter serves both fields, since both have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
  override fun fromJson(reader: JsonReader): OccCheckoutFensalixSessionResultDto {
    var status: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Absent keys stay null and a duplicate key overwrites the earlier value; validation is left
      // to toFensalixSession.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccCheckoutFensalixSessionResultDto(status, url)
  }

  override fun toJson(writer: JsonWriter, dto: OccCheckoutFensalixSessionResultDto?) {
  // Writing a null DTO throws, so any caller that may hold null must use the nullSafe() wrapper of
  // this adapter.
  if (dto == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("status")
  stringAdapter.toJson(writer, dto.status)
  writer.name("url")
  stringAdapter.toJson(writer, dto.url)
    writer.endObject()
  }

  override fun toString(): String {
  // The capacity of 57 is 21 characters of prefix, 35 of type name and 1 closing parenthesis.
  return buildString(57) { append("GeneratedJsonAdapter(").append("OccCheckoutFensalixSessionResultDto").append(')') }
  }
}
