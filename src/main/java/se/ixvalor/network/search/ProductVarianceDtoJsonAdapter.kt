/*
 * Reads and writes ProductVarianceDto as a JSON object with six keys. One nullable string adapter
 * is shared by code, name and unit, and one nullable double adapter by quantity, price and
 * promotionPrice. Keys may come in any order, unknown ones are skipped and missing ones stay null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductVarianceDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductVarianceDto>() {
  /**
   * Each name's position is the index selectName returns, so it must line up with branches 0 to 5
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "quantity", "unit",
      "price", "promotionPrice")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The boxed Double type makes the adapter accept JSON null and return null for it.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "quantity")

  override fun fromJson(reader: JsonReader): ProductVarianceDto {
    var code: String? = null
    var name: String? = null
    var quantity: Double? = null
    var unit: String? = null
    var price: Double? = null
    var promotionPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> quantity = doubleAdapter.fromJson(reader)
        3 -> unit = stringAdapter.fromJson(reader)
        4 -> price = doubleAdapter.fromJson(reader)
        5 -> promotionPrice = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object yields a DTO with every field null.
    return ProductVarianceDto(
        code = code,
        name = name,
        quantity = quantity,
        unit = unit,
        price = price,
        promotionPrice = promotionPrice
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductVarianceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in the fixed order code, name, quantity, unit, price, promotionPrice; null
    // fields are kept or dropped according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value_.quantity)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("promotionPrice")
    doubleAdapter.toJson(writer, value_.promotionPrice)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ProductVarianceDto"})"
}
