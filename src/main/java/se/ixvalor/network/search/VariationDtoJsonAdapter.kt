/*
 * Converts VariationDto to and from a JSON object with the keys id and payload. Reading matches
 * keys by index against a fixed option table and passes the payload object to the adapter Moshi
 * supplies for PayloadDto. It skips unknown keys. Writing emits both names in a fixed order and
 * refuses a null top-level value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VariationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VariationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "payload")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val payloadDtoAdapter: JsonAdapter<PayloadDto?> = moshi.adapter(PayloadDto::class.java,
      emptySet(), "payload")

  override fun fromJson(reader: JsonReader): VariationDto {
    reader.beginObject()
    var id: String? = null
    var payload: PayloadDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> payload = payloadDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well keeps the loop aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave both fields null, and a repeated key keeps its last value.
    return VariationDto(
        id = if(id == null) null else id,
        payload = payload
    )
  }

  override fun toJson(writer: JsonWriter, value: VariationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("payload")
    payloadDtoAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("VariationDto").append(')')
  }
}
