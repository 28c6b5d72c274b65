/*
 * Converts OfferProposition to and from JSON objects with Moshi. A prebuilt Options table turns
 * each key into an index that picks a branch in fromJson. Each value is passed to a per-type
 * adapter taken from the Moshi instance at construction, and fields of the same type share one
 * adapter. Missing keys leave a field null, unknown keys are skipped, and toJson writes all eight
 * names in a fixed order.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferPropositionJsonAdapter(moshi: Moshi) : JsonAdapter<OfferProposition>() {
  /**
   * The position of each name here is the index selectName returns, so reordering this list
   * changes which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "activated", "status", "validityStartDate", "validityEndDate", "membersOnly", "offer",
      "score")

  /**
   * The boxed Int type lets JSON null through, and this one adapter serves both id and status.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "activated")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "validityStartDate")

  /**
   * Nested offers go through whatever adapter Moshi resolves for Offer, including its own null
   * handling.
   */
  private val offerAdapter: JsonAdapter<Offer?> = moshi.adapter(Offer::class.java, emptySet(),
      "offer")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  /**
   * The capacity 38 equals the built string's length: 21 for "GeneratedJsonAdapter(", 16 for
   * "OfferProposition" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("OfferProposition").append(')') }

  override fun fromJson(reader: JsonReader): OfferProposition {
    var id: Int? = null
    var activated: Boolean? = null
    var status: Int? = null
    var validityStartDate: String? = null
    var validityEndDate: String? = null
    var membersOnly: Boolean? = null
    var offer: Offer? = null
    var score: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> activated = booleanAdapter.fromJson(reader)
        2 -> status = intAdapter.fromJson(reader)
        3 -> validityStartDate = stringAdapter.fromJson(reader)
        4 -> validityEndDate = stringAdapter.fromJson(reader)
        5 -> membersOnly = booleanAdapter.fromJson(reader)
        6 -> offer = offerAdapter.fromJson(reader)
        7 -> score = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the reader
          // lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} gives an OfferProposition with every property
    // null; if a key repeats, the last value read wins.
    return OfferProposition(
        id = id,
        activated = activated,
        status = status,
        validityStartDate = validityStartDate,
        validityEndDate = validityEndDate,
        membersOnly = membersOnly,
        offer = offer,
        score = score
    )
  }

  override fun toJson(writer: JsonWriter, value: OfferProposition?) {
    if (value == null) {
      // Only a null top-level value is rejected; null properties inside a non-null value are
      // written through their adapters below.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("activated")
    booleanAdapter.toJson(writer, value.activated)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("validityStartDate")
    stringAdapter.toJson(writer, value.validityStartDate)
    writer.name("validityEndDate")
    stringAdapter.toJson(writer, value.validityEndDate)
    writer.name("membersOnly")
    booleanAdapter.toJson(writer, value.membersOnly)
    writer.name("offer")
    offerAdapter.toJson(writer, value.offer)
    writer.name("score")
    doubleAdapter.toJson(writer, value.score)
    writer.endObject()
  }
}
