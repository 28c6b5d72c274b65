/*
 * Converts OccCheckoutKlarnaSessionResultDto to and from a JSON object whose one known key is
 * snippet, skipping every other key. A missing snippet is passed on as null for toKlarnaSession to
 * reject.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCheckoutKlarnaSessionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCheckoutKlarnaSessionResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("snippet")
  private val snippetAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "snippet")
  override fun fromJson(reader: JsonReader): OccCheckoutKlarnaSessionResultDto {
    var snippet: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> snippet = snippetAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If snippet appears twice, the later value wins, because each match overwrites the variable.
    return OccCheckoutKlarnaSessionResultDto(snippet)
  }

  override fun toJson(writer: JsonWriter, dto: OccCheckoutKlarnaSessionResultDto?) {
  if (dto == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("snippet")
  snippetAdapter.toJson(writer, dto.snippet)
    writer.endObject()
  }

  override fun toString(): String {
  // The capacity of 55 is 21 characters of prefix, 33 of type name and 1 closing parenthesis.
  return buildString(55) { append("GeneratedJsonAdapter(").append("OccCheckoutKlarnaSessionResultDto").append(')') }
  }
}
