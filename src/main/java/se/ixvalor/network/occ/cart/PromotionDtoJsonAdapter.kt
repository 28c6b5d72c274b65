/*
 * Maps a JSON object with the single key promotionType to PromotionDto and back, skipping any
 * other keys on read.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.Moshi

internal class PromotionDtoJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<PromotionDto>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("promotionType")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "promotionType")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): PromotionDto? {
    reader.beginObject()
    var promotionType: String? = null
    while (reader.hasNext()) {
      // With a single option, selectName yields 0 for promotionType and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> promotionType = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromotionDto(promotionType)
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PromotionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promotionType")
    // A null promotionType is passed to the String adapter as it is, so the writer's null settings
    // decide whether the key is written.
    stringAdapter.toJson(writer, value_.promotionType)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PromotionDto").append(')')
  }
}
