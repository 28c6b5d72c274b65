/*
 * Moshi adapter that maps HistoricalPriceDataDto to a two-key JSON object, with both prices
 * handled by one cached boxed Double adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HistoricalPriceDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoricalPriceDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "b2cPrice",
      "b2bPrice"
  )

  /**
   * javaObjectType selects the boxed Double adapter so a JSON null stays null; an integer literal
   * such as 12 reads as 12.0.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
      Double::class.javaObjectType, emptySet(), "b2cPrice")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HistoricalPriceDataDto").append(')')
  }

  /**
   * Each recognized key overwrites its local, so {"b2bPrice":5,"b2bPrice":7} ends with b2bPrice
   * 7.0 and b2cPrice null.
   */
  public override fun fromJson(reader: JsonReader): HistoricalPriceDataDto {
    reader.beginObject()
    var b2cPrice: Double? = null
    var b2bPrice: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> b2cPrice = doubleAdapter.fromJson(reader)
        1 -> b2bPrice = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HistoricalPriceDataDto(
        b2cPrice = b2cPrice,
        b2bPrice = b2bPrice
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HistoricalPriceDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written in a fixed order, and a null price is written or left out according to
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("b2cPrice")
    doubleAdapter.toJson(writer, value_.b2cPrice)
    writer.name("b2bPrice")
    doubleAdapter.toJson(writer, value_.b2bPrice)
    writer.endObject()
  }
}
