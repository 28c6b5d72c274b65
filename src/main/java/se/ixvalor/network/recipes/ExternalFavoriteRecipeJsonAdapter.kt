/*
 * Reads and writes ExternalFavoriteRecipe as a JSON object with two optional integers and two
 * optional strings. fromJson loops over the names in the object. It sends recipeId and
 * externalRecipeId through one boxed-int adapter, sends created and userIdString through one
 * string adapter, and skips any name it does not know. A field that is never seen stays null.
 * toJson writes the four properties in declaration order.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExternalFavoriteRecipeJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalFavoriteRecipe>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson, so adding a property means extending
     * both this list and those branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("recipeId", "externalRecipeId", "created", "userIdString")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "created")

    override fun fromJson(reader: JsonReader): ExternalFavoriteRecipe {
        reader.beginObject()
        var recipeId: Int? = null
        var externalRecipeId: Int? = null
        var created: String? = null
        var userIdString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = nullableIntAdapter.fromJson(reader)
                1 -> externalRecipeId = nullableIntAdapter.fromJson(reader)
                // created is kept as a raw string; no date parsing happens here.
                2 -> created = nullableStringAdapter.fromJson(reader)
                3 -> userIdString = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalFavoriteRecipe(recipeId, externalRecipeId, created, userIdString)
    }

    override fun toJson(writer: JsonWriter, value_: ExternalFavoriteRecipe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        nullableIntAdapter.toJson(writer, value_.recipeId)
        writer.name("externalRecipeId")
        nullableIntAdapter.toJson(writer, value_.externalRecipeId)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("userIdString")
        nullableStringAdapter.toJson(writer, value_.userIdString)
        writer.endObject()
    }

    /**
     * The capacity of 44 fits the 21-character prefix, the 22-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ExternalFavoriteRecipe").append(')')
    }
}
