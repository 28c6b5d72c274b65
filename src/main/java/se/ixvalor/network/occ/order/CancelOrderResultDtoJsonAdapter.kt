/*
 * Converts CancelOrderResultDto to and from a JSON object with the single key cancelOk. fromJson
 * walks the object's names and matches each one against options. Each value is read through a
 * Boolean adapter taken from the Moshi instance. toJson writes the same key back using that
 * adapter.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CancelOrderResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelOrderResultDto>() {
  /**
   * Index 0 here is the value selectName returns for cancelOk, and fromJson's when branches depend
   * on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cancelOk")

  private val cancelOkAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "cancelOk")

  public override fun fromJson(reader: JsonReader): CancelOrderResultDto {
    var cancelOk: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated cancelOk key overwrites the earlier value, so the last one wins.
        0 -> cancelOk = cancelOkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, cancelOk stays null and no error is raised.
    return CancelOrderResultDto(
        cancelOk = cancelOk
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CancelOrderResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancelOk")
    // A null cancelOk is passed to the writer, which decides from its serializeNulls setting
    // whether to emit the key.
    cancelOkAdapter.toJson(writer, value_.cancelOk)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CancelOrderResultDto").append(')') }
}
