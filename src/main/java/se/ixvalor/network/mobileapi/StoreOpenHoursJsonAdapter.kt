/*
 * Reads and writes StoreOpenHours as a flat JSON object of ten keys. Three nullable adapters, one
 * each for Int?, String? and Boolean?, are shared across all properties of that type. Reading
 * starts every property at null, fills those whose keys appear, skips unknown keys and requires
 * none. An empty object {} therefore yields an instance with all ten fields null. Writing emits
 * all ten keys in the order of options.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StoreOpenHoursJsonAdapter(moshi: Moshi) : JsonAdapter<StoreOpenHours>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches below depend
   * on this order.
   */
  private val options: Options = Options.of("id", "text", "openFrom", "openTo", "sortOrder", "date",
      "week", "openHoursText", "isSpecialDate", "visibleForEndUser")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSpecialDate")

  override fun fromJson(reader: JsonReader): StoreOpenHours {
    var id: Int? = null
    var text: String? = null
    var openFrom: String? = null
    var openTo: String? = null
    var sortOrder: Int? = null
    var date: String? = null
    var week: Int? = null
    var openHoursText: String? = null
    var isSpecialDate: Boolean? = null
    var visibleForEndUser: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The order of the branches does not matter, only the matched index; a repeated key keeps
      // its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping the name first lets skipValue consume exactly that key's value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader)

        1 -> text = stringAdapter.fromJson(reader)

        2 -> openFrom = stringAdapter.fromJson(reader)

        3 -> openTo = stringAdapter.fromJson(reader)

        4 -> sortOrder = intAdapter.fromJson(reader)

        5 -> date = stringAdapter.fromJson(reader)

        6 -> week = intAdapter.fromJson(reader)

        7 -> openHoursText = stringAdapter.fromJson(reader)

        8 -> isSpecialDate = booleanAdapter.fromJson(reader)

        9 -> visibleForEndUser = booleanAdapter.fromJson(reader)

      }
    }
    reader.endObject()
    return StoreOpenHours(id, text, openFrom, openTo, sortOrder, date, week, openHoursText,
        isSpecialDate, visibleForEndUser)
  }

  override fun toJson(writer: JsonWriter, value: StoreOpenHours?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // writer.name is called for every key, even when the property's value is null.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("openFrom")
    stringAdapter.toJson(writer, value.openFrom)
    writer.name("openTo")
    stringAdapter.toJson(writer, value.openTo)
    writer.name("sortOrder")
    intAdapter.toJson(writer, value.sortOrder)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("week")
    intAdapter.toJson(writer, value.week)
    writer.name("openHoursText")
    stringAdapter.toJson(writer, value.openHoursText)
    writer.name("isSpecialDate")
    booleanAdapter.toJson(writer, value.isSpecialDate)
    writer.name("visibleForEndUser")
    booleanAdapter.toJson(writer, value.visibleForEndUser)
    writer.endObject()
  }

  override fun toString(): String {
    // 36 = 21 + 14 + 1, the exact output length.
    return StringBuilder(36).append("GeneratedJsonAdapter(").append("StoreOpenHours").append(')')
        .toString()
  }
}
