/*
 * Reads and writes ConsumerInformationSymbolCodesDto as a JSON object keyed code, description,
 * imageUrl and priority. fromJson accepts the keys in whatever order they arrive. It sends the
 * three strings through one shared string adapter and priority through a boxed-int adapter, then
 * builds the DTO. toJson emits the four keys in declaration order. Both adapters are resolved once
 * from the supplied Moshi when the adapter is constructed.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ConsumerInformationSymbolCodesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsumerInformationSymbolCodesDto>() {
  /**
   * Indices follow this list: code 0, description 1, imageUrl 2, priority 3, matching the when
   * branches below. Inserting a key here shifts every later index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "description", "imageUrl", "priority")

  /**
   * Shared by code, description and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  /**
   * 55 is 21 prefix characters, plus 33 for the type name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ConsumerInformationSymbolCodesDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): ConsumerInformationSymbolCodesDto {
    // Null is the default for any key the JSON leaves out; a repeated key overwrites the earlier
    // value.
    var code: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. For example, {"code":"A","foo":1} gives
      // 0 and then -1, so foo is skipped.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
        3 -> priority = intAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConsumerInformationSymbolCodesDto(
        code = code,
        description = description,
        imageUrl = imageUrl,
        priority = priority
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConsumerInformationSymbolCodesDto?) {
    // Throws instead of writing JSON null; wrap this adapter with nullSafe() to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
