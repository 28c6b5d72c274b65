/*
 * Converts OccCancelEditOrderDto to and from a flat JSON object with cartId, error and status.
 * fromJson matches each name against options and routes its value through one shared String
 * adapter. Unknown names are skipped, and absent names leave their field null. toJson always
 * writes all three keys in a fixed order.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccCancelEditOrderDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OccCancelEditOrderDto>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 used in fromJson. Reordering them without
   * also changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "error", "status")

  /**
   * A single adapter serves all three string fields. The "cartId" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cartId")

  public override fun fromJson(reader: JsonReader): OccCancelEditOrderDto {
    var cartId: String? = null
    var error: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartId = stringAdapter.fromJson(reader)
        1 -> error = stringAdapter.fromJson(reader)
        2 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body of {} yields a DTO with all fields null, and toOrderItem later rejects it.
    return OccCancelEditOrderDto(
        cartId = cartId,
        error = error,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OccCancelEditOrderDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    stringAdapter.toJson(writer, value_.cartId)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OccCancelEditOrderDto").append(')') }
}
