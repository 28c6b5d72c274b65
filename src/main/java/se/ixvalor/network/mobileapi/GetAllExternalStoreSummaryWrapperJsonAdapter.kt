/*
 * Reads and writes GetAllExternalStoreSummaryWrapper, whose only key "stores" must be present and
 * non-null. fromJson reads the list through the adapter created from Moshi at construction and
 * skips any other key; toJson writes just that key.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAllExternalStoreSummaryWrapperJsonAdapter(moshi: Moshi): JsonAdapter<GetAllExternalStoreSummaryWrapper>() {
    override fun fromJson(reader: JsonReader): GetAllExternalStoreSummaryWrapper {
        var storesOrNull: List<ExternalStoreSummary>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, e.g. {"stores": null} throws
                // unexpectedNull, while {"stores": []} gives an empty list.
                0 -> storesOrNull = storesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stores", "stores", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the whole object is consumed; if "stores" never appeared, e.g. {},
        // storesOrNull is still null and missingProperty is thrown.
        return GetAllExternalStoreSummaryWrapper(
            stores = storesOrNull ?: throw Util.missingProperty("stores", "stores", reader),
        )
    }

    override fun toJson(writer: JsonWriter, wrapper: GetAllExternalStoreSummaryWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stores")
        storesAdapter.toJson(writer, wrapper.stores)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAllExternalStoreSummaryWrapper)"
    private val options: JsonReader.Options = JsonReader.Options.of("stores")
    private val storesAdapter: JsonAdapter<List<ExternalStoreSummary>> = moshi.adapter(Types.newParameterizedType(List::class.java, ExternalStoreSummary::class.java), emptySet(), "stores")
}
