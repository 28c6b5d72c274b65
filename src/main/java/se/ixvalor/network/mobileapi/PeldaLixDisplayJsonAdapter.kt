/*
 * Reads and writes PeldaLixDisplay JSON by hand with Moshi's streaming API, sharing one string
 * adapter across all six fields. fromJson matches keys by their index in options, skips unknown
 * keys, and builds the object from whatever was found, leaving absent fields null. toJson writes
 * the six keys back in the same order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeldaLixDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<PeldaLixDisplay>() {

  /**
   * Indices 0 to 5 here are the when branch numbers in fromJson, so this order and those branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Brand",
      "ImageURL",
      "OfferHeading",
      "ShortDescription",
      "LongDescription",
      "DealScoringType",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Brand")

  /**
   * A key repeated in the input keeps its last value, since each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): PeldaLixDisplay {
      var brand: String? = null
      var imageUrl: String? = null
      var offerHeading: String? = null
      var shortDescription: String? = null
      var longDescription: String? = null
      var dealScoringType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        0 ->
          brand = stringAdapter.fromJson(reader)

        1 ->
          imageUrl = stringAdapter.fromJson(reader)

        2 ->
          offerHeading = stringAdapter.fromJson(reader)

        3 ->
          shortDescription = stringAdapter.fromJson(reader)

        4 ->
          longDescription = stringAdapter.fromJson(reader)

        5 ->
          dealScoringType = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value next in the stream, where the following
          // selectName would land on it instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeldaLixDisplay(
        brand,
        imageUrl,
        offerHeading,
        shortDescription,
        longDescription,
        dealScoringType,
    )
  }

  /**
   * A null PeldaLixDisplay is refused; null fields within it still go through the string adapter.
   */
  override fun toJson(writer: JsonWriter, value: PeldaLixDisplay?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("Brand")
    stringAdapter.toJson(writer, value.Brand)
    writer.name("ImageURL")
    stringAdapter.toJson(writer, value.ImageURL)
    writer.name("OfferHeading")
    stringAdapter.toJson(writer, value.OfferHeading)
    writer.name("ShortDescription")
    stringAdapter.toJson(writer, value.ShortDescription)
    writer.name("LongDescription")
    stringAdapter.toJson(writer, value.LongDescription)
    writer.name("DealScoringType")
    stringAdapter.toJson(writer, value.DealScoringType)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(42).append("GeneratedJsonAdapter(").append("PeldaLixDisplay").append(
        ')',
    ).toString()
  }
}
