/*
 * Converts one entry's replacement preference between JSON and OccCartReplacementRequestDto, where
 * both entryNumber and replace are required. fromJson collects the two values into nullable locals
 * while scanning the object and builds the DTO only after endObject, so the order of keys in the
 * input does not matter.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OccCartReplacementRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OccCartReplacementRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entryNumber", "replace")

  /**
   * The primitive int type matches the DTO's non-null entryNumber.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "entryNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "replace")

  override fun fromJson(reader: JsonReader): OccCartReplacementRequestDto {
    var entryNumber: Int? = null
    var replace: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result for entryNumber is rejected at once with unexpectedNull, before the
        // missing-key check runs.
        0 -> {
          entryNumber = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "entryNumber",
            "entryNumber", reader)
        }
        1 -> {
          replace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replace",
            "replace", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, so missingProperty is thrown;
    // for example, {"replace":true} fails on entryNumber.
    return OccCartReplacementRequestDto(
        entryNumber = entryNumber ?: throw Util.missingProperty("entryNumber", "entryNumber",
            reader),
        replace = replace ?: throw Util.missingProperty("replace", "replace", reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: OccCartReplacementRequestDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entryNumber")
    integerAdapter.toJson(writer, dto.entryNumber)
    writer.name("replace")
    booleanAdapter.toJson(writer, dto.replace)
    writer.endObject()
  }

  /**
   * Capacity 50 equals 21 prefix characters, 28 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("OccCartReplacementRequestDto").append(')')
  }
}
