/*
 * Reads and writes NewDepositResponse as a JSON object with optional orderId and url, both handled
 * by one nullable String adapter. Unknown names are skipped, missing or null ones stay null, and a
 * repeated name keeps its last value. toJson writes both names.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class NewDepositResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewDepositResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NewDepositResponse {
    reader.beginObject()
    var orderId: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName consumes nothing on -1, so the name must be skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NewDepositResponse(
        orderId = orderId,
        url = url
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: NewDepositResponse?) {
    // A null response cannot be written; wrap the adapter in nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String {
    // 40 equals the length of the built text: 21 + 18 + 1 characters.
    val result = StringBuilder(40)
    result.append("GeneratedJsonAdapter(").append("NewDepositResponse").append(')')
    return result.toString()
  }
}
