/*
 * Converts OccEditOrderItemDto to and from JSON with the keys cartId, error and status. One String
 * adapter reads and writes every field. Names are matched by their position in options, and
 * unrecognised entries are discarded along with their values. Serialization emits the keys in the
 * same order they are listed.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccEditOrderItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OccEditOrderItemDto>() {
  /**
   * fromJson assigns fields by position, so cartId is 0, error is 1 and status is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "error", "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cartId")

  public override fun fromJson(reader: JsonReader): OccEditOrderItemDto {
    var cartId: String? = null
    var error: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartId = stringAdapter.fromJson(reader)
        1 -> error = stringAdapter.fromJson(reader)
        // Duplicate keys overwrite earlier values, so the last occurrence is kept.
        2 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing cartId survives as null here, and toOrderItem then returns null for it.
    return OccEditOrderItemDto(
        cartId = cartId,
        error = error,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OccEditOrderItemDto?) {
    // A null input is refused here and is not written as JSON null.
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

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OccEditOrderItemDto").append(')') }
}
