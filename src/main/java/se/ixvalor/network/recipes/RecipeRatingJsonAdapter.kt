package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipeRatingJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeRating>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "recipeId",
            "rating"
    )

    /**
     * Shared by both keys, and JSON null decodes to null. A fractional value such as 4.5 for
     * rating throws rather than rounding.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeId")

    override fun fromJson(reader: JsonReader): RecipeRating {
        reader.beginObject()
        var recipeId: Int? = null
        var rating: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = intAdapter.fromJson(reader)
                1 -> rating = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RecipeRating(
                recipeId = recipeId,
                rating = rating
        )
    }

    override fun toJson(writer: JsonWriter, rating: RecipeRating?) {
        // Null input throws. Wrapping with nullSafe() writes JSON null instead.
        if (rating == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("recipeId")
        intAdapter.toJson(writer, rating.recipeId)

        writer.name("rating")
        intAdapter.toJson(writer, rating.rating)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipeRating)"
    }
}
