/*
 * Streams ArticleHdResponse to and from JSON with Moshi. It matches the keys data and message by
 * index, and it hands each list element to whatever adapter the Moshi instance provides for
 * ArticleDataResponse.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleHdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleHdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "message"
    )

    /**
     * Built with MutableList as the raw type. On the JVM that is the same java.util.List, so the
     * result fits the read-only List field.
     */
    private val dataListAdapter: JsonAdapter<List<ArticleDataResponse?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ArticleDataResponse::class.java
            ),
            emptySet(), "data"
        )

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "message"
        )

    /**
     * Missing keys leave their values null. For example, {} reads as ArticleHdResponse(null,
     * null), which later maps to an empty list.
     */
    override fun fromJson(reader: JsonReader): ArticleHdResponse {
        reader.beginObject()

        var data: List<ArticleDataResponse?>? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataListAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleHdResponse(data, message)
    }

    /**
     * Always writes data before message, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleHdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataListAdapter.toJson(writer, value_.data)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("ArticleHdResponse")
            append(')')
        }.toString()
    }
}
