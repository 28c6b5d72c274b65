/*
 * Converts Context to and from a JSON object whose page and device values are nested objects. It
 * does not read those fields itself. Instead it gets adapters for Page and Device from the Moshi
 * given at construction and hands each nested value to them, so their format is defined there.
 * Unknown keys are skipped, and toJson writes page before device.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Context>() {
  /**
   * page is index 0 and device is index 1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("page", "device")

  private val pageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(),
      "page")

  private val deviceAdapter: JsonAdapter<Device?> = moshi.adapter(Device::class.java,
      emptySet(), "device")

  /**
   * 29 is the 21-character prefix, plus 7 for Context, plus 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Context").append(')')
  }

  override fun fromJson(reader: JsonReader): Context {
    var page: Page? = null
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole page value, leaving the reader at the next key.
        0 -> page = pageAdapter.fromJson(reader)
        1 -> device = deviceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Context(
        page = page,
        device = device
    )
  }

  override fun toJson(writer: JsonWriter, value_: Context?) {
    // A null Context throws; use nullSafe() for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    pageAdapter.toJson(writer, value_.page)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
