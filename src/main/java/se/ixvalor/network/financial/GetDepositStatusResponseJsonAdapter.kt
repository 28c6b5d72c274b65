/*
 * Reads and writes GetDepositStatusResponse as a JSON object with optional amount, status and
 * state. fromJson matches names by index in options, decodes them through a nullable Int adapter
 * or the shared String adapter, and leaves absent fields null. toJson writes all three names in
 * order.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class GetDepositStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDepositStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "status", "state")

  /**
   * This is a boxed Int adapter, so a JSON null amount decodes to null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GetDepositStatusResponse {
    reader.beginObject()
    var amount: Int? = null
    var status: String? = null
    var state: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = integerAdapter.fromJson(reader)
        1 -> status = stringAdapter.fromJson(reader)
        2 -> state = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has consumed nothing, so both the name and its value are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDepositStatusResponse(
        amount = amount,
        status = status,
        state = state
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GetDepositStatusResponse?) {
    // Writing a null response is refused; callers who want JSON null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    integerAdapter.toJson(writer, value_.amount)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  override fun toString(): String {
    // 46 is the exact length of the text built below: 21 + 24 + 1 characters.
    val result = StringBuilder(46)
    result.append("GeneratedJsonAdapter(").append("GetDepositStatusResponse").append(')')
    return result.toString()
  }
}
