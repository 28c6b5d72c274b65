/*
 * Converts NutrientLinksDto to and from JSON objects with Moshi. Reading matches each key against
 * a fixed option table and passes the value to a shared list or string adapter. Unknown keys are
 * skipped, and missing keys leave their field null. Writing emits amount, description and unit in
 * that fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ADAPTER FOR: [NutrientLinksDto]
 */
@Suppress("unused")
class NutrientLinksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NutrientLinksDto>() {

  /**
   * Option indices 0, 1 and 2 follow this key order, and the when branches in fromJson depend on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "amount",
    "description",
    "unit"
  )

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "amount")

  /**
   * One string adapter handles both description and unit.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): NutrientLinksDto {
    reader.beginObject()
    var amount: List<String>? = null
    var description: String? = null
    var unit: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          amount = listOfStringAdapter.fromJson(reader)
        }

        1 -> {
          description = stringAdapter.fromJson(reader)
        }

        2 -> {
          unit = stringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown key: skipping both its name and its value keeps the reader positioned at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NutrientLinksDto(
        amount,
        description,
        unit
    )
  }

  override fun toJson(writer: JsonWriter, value_: NutrientLinksDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    listOfStringAdapter.toJson(writer, value_.amount)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NutrientLinksDto").append(')')
  }
}
