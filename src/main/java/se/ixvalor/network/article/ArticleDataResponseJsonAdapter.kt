/*
 * Reads and writes ArticleDataResponse JSON through Moshi's streaming API. Key names are matched
 * against a fixed options table, and the index that comes back picks the field. Both counts share
 * one nullable Int adapter, and the score list uses a list adapter taken from the Moshi instance.
 * Keys that are absent leave their field null.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArticleDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDataResponse>() {
    /**
     * The order matters here, because positions 0, 1 and 2 are the indexes that selectName returns
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "good_score_count",
        "total_score_count", "product_score"
    )

    /**
     * Uses the boxed Integer type so that a JSON null reads as null. The same adapter serves both
     * count fields.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "good_score_count"
        )

    private val productScoreListAdapter: JsonAdapter<List<ArticleProductScoreResponse?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleProductScoreResponse::class.java
            ),
            emptySet(), "product_score"
        )

    override fun fromJson(reader: JsonReader): ArticleDataResponse {
        reader.beginObject()

        var goodScoreCount: Int? = null
        var totalScoreCount: Int? = null
        var productScore: List<ArticleProductScoreResponse?>? = null
        // If a key repeats, the later value wins, because the local variable is simply assigned
        // again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodScoreCount = intAdapter.fromJson(reader)
                1 -> totalScoreCount = intAdapter.fromJson(reader)
                2 -> productScore = productScoreListAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names outside the options table. The name and its
                    // value are both skipped, so extra server fields are ignored instead of
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleDataResponse(goodScoreCount, totalScoreCount, productScore)
    }

    /**
     * A null value throws. Otherwise the three names are written in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("good_score_count")
        intAdapter.toJson(writer, value_.good_score_count)
        writer.name("total_score_count")
        intAdapter.toJson(writer, value_.total_score_count)
        writer.name("product_score")
        productScoreListAdapter.toJson(writer, value_.product_score)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("ArticleDataResponse")
            append(')')
        }.toString()
    }
}
