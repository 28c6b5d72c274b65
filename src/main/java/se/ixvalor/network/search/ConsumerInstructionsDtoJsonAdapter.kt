/*
 * Serializes ConsumerInstructionsDto to a JSON object with storageInstructions and
 * usageInstructions, and parses it back. Both values go through one string adapter obtained from
 * Moshi at construction. fromJson accepts the two keys in any order and ignores any others. toJson
 * always writes storageInstructions first.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ConsumerInstructionsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsumerInstructionsDto>() {
  /**
   * storageInstructions maps to index 0 and usageInstructions to index 1 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("storageInstructions", "usageInstructions")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storageInstructions")

  /**
   * 45 is the exact length of the result: 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ConsumerInstructionsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsumerInstructionsDto {
    // Keys missing from the JSON leave these null.
    var storageInstructions: String? = null
    var usageInstructions: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> storageInstructions = stringAdapter.fromJson(reader)
        1 -> usageInstructions = stringAdapter.fromJson(reader)
        -1 -> {
          // Skipping only the name would leave its value as the next token and break the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConsumerInstructionsDto(
        storageInstructions = storageInstructions,
        usageInstructions = usageInstructions
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConsumerInstructionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always emitted; the writer drops null values unless serializeNulls is on.
    writer.name("storageInstructions")
    stringAdapter.toJson(writer, value_.storageInstructions)
    writer.name("usageInstructions")
    stringAdapter.toJson(writer, value_.usageInstructions)
    writer.endObject()
  }
}
