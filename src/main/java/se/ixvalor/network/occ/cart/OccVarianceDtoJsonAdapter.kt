/*
 * Reads and writes OccVarianceDto as a JSON object with the keys code and name, using one String
 * adapter for both fields.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.Moshi

internal class OccVarianceDtoJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OccVarianceDto>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("code", "name")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): OccVarianceDto? {
    reader.beginObject()
    var code: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, and a missing key leaves its field
      // null, so toModel later rejects the result.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccVarianceDto(code, name)
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OccVarianceDto?) {
    // A null value must be handled by a nullSafe wrapper, because this adapter always writes an
    // object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity 36 is the length of the built text: 21 for the prefix, 14 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("OccVarianceDto").append(')')
  }
}
