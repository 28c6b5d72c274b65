/*
 * Converts OfferPropositionsResponse to and from JSON with Moshi, reading the two known keys and
 * skipping any others. The list adapter is looked up for the parameterized type
 * List<OfferProposition>. Moshi then handles the JSON array and decodes each element with the
 * adapter it resolves for OfferProposition. toJson always writes both names in a fixed order.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class OfferPropositionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfferPropositionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "offerPropositions")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalCount")

  /**
   * Asking for List<OfferProposition> rather than a raw List makes Moshi decode the elements as
   * OfferProposition and not as maps.
   */
  private val offerPropositionsAdapter: JsonAdapter<List<OfferProposition>?> =
      moshi.adapter(newParameterizedType(List::class.java, OfferProposition::class.java), emptySet(),
      "offerPropositions")

  /**
   * The capacity 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for
   * "OfferPropositionsResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("OfferPropositionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): OfferPropositionsResponse {
    var totalCount: Int? = null
    var offerPropositions: List<OfferProposition>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalCount = intAdapter.fromJson(reader)
        1 -> offerPropositions = offerPropositionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys leave null, so {} gives totalCount null and a null list, which toExternalOffers
    // then turns into an empty list.
    return OfferPropositionsResponse(
        totalCount = totalCount,
        offerPropositions = offerPropositions
    )
  }

  override fun toJson(writer: JsonWriter, value: OfferPropositionsResponse?) {
    if (value == null) {
      // A null top-level response is rejected; a null list or count inside a response is passed to
      // its adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("offerPropositions")
    offerPropositionsAdapter.toJson(writer, value.offerPropositions)
    writer.endObject()
  }
}
