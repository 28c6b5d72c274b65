/*
 * Converts AddRecipeCommentRequest to and from a JSON object in which recipeId may be null or
 * absent, but name and comment are required. fromJson accepts the names in any order and throws at
 * once on an explicit null for name or comment. After the object ends, it throws if either of them
 * was never seen. toJson writes the three properties in a fixed order.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddRecipeCommentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddRecipeCommentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "name", "comment")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeId")

    /**
     * Shared by name and comment; its result may still be null, so fromJson checks each value
     * itself.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): AddRecipeCommentRequest {
        reader.beginObject()
        var recipeId: Int? = null
        var name: String? = null
        var comment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = nullableIntAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> comment = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("comment", "comment", reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"recipeId":5,"name":"A"} ends the loop with comment still null, so this step
        // throws the missing-property error for comment.
        return AddRecipeCommentRequest(
            recipeId,
            name ?: throw Util.missingProperty("name", "name", reader),
            comment ?: throw Util.missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddRecipeCommentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        nullableIntAdapter.toJson(writer, value_.recipeId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches the text exactly: 21 for the prefix, 23 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AddRecipeCommentRequest").append(')')
    }
}
