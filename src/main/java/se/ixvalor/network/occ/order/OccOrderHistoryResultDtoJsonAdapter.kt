/*
 * Converts between JSON and OccOrderHistoryResultDto with a Moshi adapter that knows only the
 * "orders" name and hands the list itself to a list adapter obtained from Moshi. fromJson walks
 * the object once, storing "orders" and skipping every other name, and toJson writes the "orders"
 * name and passes the list, null or not, to that same list adapter.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccOrderHistoryResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OccOrderHistoryResultDto>() {
    /**
     * selectName returns 0 for "orders" and -1 for any name not in this set.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orders")

    private val ordersAdapter: JsonAdapter<List<OccOrderHistoryItemDto>?> =
        moshi.adapter<List<OccOrderHistoryItemDto>?>(
            Types.newParameterizedType(List::class.java, OccOrderHistoryItemDto::class.java),
            emptySet(), "orders")

    public override fun fromJson(reader: JsonReader): OccOrderHistoryResultDto {
        var _reader: JsonReader = reader
        var ordersValue: List<OccOrderHistoryItemDto>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // If "orders" appears twice, the later value overwrites the earlier one, and if it
                // is absent, orders stays null.
                0 -> ordersValue = ordersAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return OccOrderHistoryResultDto(
            orders = ordersValue
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OccOrderHistoryResultDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orders")
        ordersAdapter.toJson(writer, value_.orders)
        writer.endObject()
    }

    /**
     * The capacity 46 exactly fits 21 + 24 + 1 characters of the resulting string.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OccOrderHistoryResultDto").append(')')
    }
}
