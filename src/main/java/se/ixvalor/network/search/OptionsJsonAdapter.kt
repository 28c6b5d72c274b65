/*
 * Converts Options to and from a JSON object with a single isImplicitPageview key. Reading keeps
 * the last value seen for that key and ignores every other key. A missing key leaves the field
 * null. Writing emits only that one key.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER FOR: [Options]
 */
@Suppress("unused")
class OptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Options>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "isImplicitPageview"
  )

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isImplicitPageview")

  override fun fromJson(reader: JsonReader): Options {
    reader.beginObject()
    var isImplicitPageview: Boolean? = null
    while (reader.hasNext()) {
      // selectName returns 0 for isImplicitPageview and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          isImplicitPageview = booleanAdapter.fromJson(reader)
        }

        -1 -> {
          // Skipping both the name and the value of an unrecognized key keeps the reader aligned
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Options(
        isImplicitPageview
    )
  }

  override fun toJson(writer: JsonWriter, value_: Options?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isImplicitPageview")
    booleanAdapter.toJson(writer, value_.isImplicitPageview)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Options").append(')')
  }
}
