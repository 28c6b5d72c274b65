/*
 * Converts Page to and from JSON. fromJson walks the object once, sending type and location
 * through one string adapter and data through a string-list adapter. Keys that are not in the
 * option table are skipped, and missing keys leave nulls. toJson writes type, data and location in
 * that fixed order. The type field stays a plain string and is not mapped to PageType here.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ADAPTER FOR: [Page]
 */
@Suppress("unused")
class PageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Page>() {

  /**
   * The index order (type 0, data 1, location 2) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "data",
    "location"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): Page {
    reader.beginObject()
    var type: String? = null
    var data: List<String>? = null
    var location: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
        }

        1 -> {
          data = listOfStringAdapter.fromJson(reader)
        }

        2 -> {
          location = stringAdapter.fromJson(reader)
        }

        -1 -> {
          // Skipping both the name and the value keeps the reader aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Page(
        type,
        data,
        location
    )
  }

  override fun toJson(writer: JsonWriter, value_: Page?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    listOfStringAdapter.toJson(writer, value_.data)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Page").append(')')
  }
}
