/*
 * Maps ApiRecipeRatingRequest to and from a JSON object with a single optional integer, rating.
 * fromJson skips any other property and leaves rating null when it is missing, so {} becomes a
 * request with a null rating. toJson writes only that one property.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiRecipeRatingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRecipeRatingRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating")

    /**
     * Uses the boxed Integer class so that a null rating can be read and written.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    override fun fromJson(reader: JsonReader): ApiRecipeRatingRequest {
        reader.beginObject()
        var rating: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rating = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRecipeRatingRequest(rating)
    }

    override fun toJson(writer: JsonWriter, value_: ApiRecipeRatingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }

    /**
     * The capacity of 44 is exact: 21 for the prefix, 22 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiRecipeRatingRequest").append(')')
    }
}
