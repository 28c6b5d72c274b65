/*
 * Moshi streaming adapter for ArticleProductScoreResponse. Both fields are strings, so one
 * nullable String adapter serves score and param, and the index from selectName decides which
 * field gets the value.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleProductScoreResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleProductScoreResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score", "param")

    /**
     * Shared by both fields, even though only score is passed as the field name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "score"
        )

    /**
     * Missing keys leave the fields null, so an empty object reads as
     * ArticleProductScoreResponse(null, null).
     */
    override fun fromJson(reader: JsonReader): ArticleProductScoreResponse {
        reader.beginObject()

        var score: String? = null
        var param: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> score = stringAdapter.fromJson(reader)
                1 -> param = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleProductScoreResponse(score, param)
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleProductScoreResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        stringAdapter.toJson(writer, value_.score)
        writer.name("param")
        stringAdapter.toJson(writer, value_.param)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is the exact length of the result: 21 characters for the prefix, 27
        // for the class name and 1 for the closing parenthesis.
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(")
            append("ArticleProductScoreResponse")
            append(')')
        }.toString()
    }
}
