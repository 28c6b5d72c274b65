/*
 * Converts Splash to and from JSON with Moshi, using one shared String adapter for all five
 * fields. fromJson matches keys through an Options index table, leaves missing fields null and
 * skips unknown keys with their values. toJson writes all five names in a fixed order and rejects
 * only a null top-level value.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplashJsonAdapter(moshi: Moshi) : JsonAdapter<Splash>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aboveDiscount", "discount",
      "decimal", "unit", "belowDiscount")

  /**
   * The single adapter is reused for every field because all five properties are nullable Strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "aboveDiscount")

  /**
   * The capacity 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for "Splash" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Splash").append(')') }

  override fun fromJson(reader: JsonReader): Splash {
    var aboveDiscount: String? = null
    var discount: String? = null
    var decimal: String? = null
    var unit: String? = null
    var belowDiscount: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options, so "unit" is index 3; changing that
      // list means changing these branches too.
      when (reader.selectName(options)) {
        0 -> aboveDiscount = stringAdapter.fromJson(reader)
        1 -> discount = stringAdapter.fromJson(reader)
        2 -> decimal = stringAdapter.fromJson(reader)
        3 -> unit = stringAdapter.fromJson(reader)
        4 -> belowDiscount = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unknown key's entire value, including nested structures, before
          // the loop reads the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required, so {} gives a Splash whose five fields are all null; if a key repeats,
    // the last value read wins.
    return Splash(
        aboveDiscount = aboveDiscount,
        discount = discount,
        decimal = decimal,
        unit = unit,
        belowDiscount = belowDiscount
    )
  }

  override fun toJson(writer: JsonWriter, value: Splash?) {
    if (value == null) {
      // Only a null Splash is rejected here; its null string fields are still passed to the string
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aboveDiscount")
    stringAdapter.toJson(writer, value.aboveDiscount)
    writer.name("discount")
    stringAdapter.toJson(writer, value.discount)
    writer.name("decimal")
    stringAdapter.toJson(writer, value.decimal)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("belowDiscount")
    stringAdapter.toJson(writer, value.belowDiscount)
    writer.endObject()
  }
}
