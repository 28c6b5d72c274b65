/*
 * Converts OccCheckoutSwishSessionResultDto to and from a JSON object with the keys token and
 * paymentId, skipping unknown keys. Absent keys leave their field null, and the later of two
 * duplicate keys wins.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCheckoutSwishSessionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCheckoutSwishSessionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "paymentId")
  /**
   * One String adapter reads and writes both token and paymentId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
  override fun fromJson(reader: JsonReader): OccCheckoutSwishSessionResultDto {
    var token: String? = null
    var paymentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        1 -> paymentId = stringAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The DTO is built even if both fields are null; rejecting it is left to toSwishSession.
    return OccCheckoutSwishSessionResultDto(token, paymentId)
  }

  override fun toJson(writer: JsonWriter, dto: OccCheckoutSwishSessionResultDto?) {
  if (dto == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("token")
  stringAdapter.toJson(writer, dto.token)
  writer.name("paymentId")
  stringAdapter.toJson(writer, dto.paymentId)
    writer.endObject()
  }

  override fun toString(): String {
  // The capacity of 54 is 21 characters of prefix, 32 of type name and 1 closing parenthesis.
  return buildString(54) { append("GeneratedJsonAdapter(").append("OccCheckoutSwishSessionResultDto").append(')') }
  }
}
