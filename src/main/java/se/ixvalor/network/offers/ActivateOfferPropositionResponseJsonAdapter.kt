/*
 * Reads and writes ActivateOfferPropositionResponse as a JSON object with the one key
 * offerActivated. The value goes through Moshi's boxed Boolean adapter, which is fetched once when
 * the adapter is built. fromJson scans the whole object and keeps that key's value. toJson names
 * the key on every call and passes the value through, null included.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivateOfferPropositionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivateOfferPropositionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("offerActivated")

    private val offerActivatedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "offerActivated")

    override fun fromJson(reader: JsonReader): ActivateOfferPropositionResponse {
        var offerActivated: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> offerActivated = offerActivatedAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ActivateOfferPropositionResponse(
            offerActivated
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivateOfferPropositionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerActivated")
        offerActivatedAdapter.toJson(writer, value_.offerActivated)
        writer.endObject()
    }

    /**
     * Capacity 54 is 21 + 32 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ActivateOfferPropositionResponse").append(')')
    }
}
