/*
 * Converts EntitySortingParameter to and from a JSON object with "attributeName", "order" and
 * "type" keys, all plain strings handled by one adapter from Moshi. fromJson collects values into
 * locals in whatever order the keys arrive and constructs the object after endObject; toJson emits
 * the three names in fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EntitySortingParameterJsonAdapter(moshi: Moshi) :
        JsonAdapter<EntitySortingParameter>() {

    private val options: JsonReader.Options = JsonReader.Options.of("attributeName", "order", "type")

    /**
     * Named after attributeName but also used for order and type; none of these values is checked
     * against a set of allowed strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "attributeName"
    )

    override fun fromJson(reader: JsonReader): EntitySortingParameter {
        var attributeName: String? = null
        var order: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attributeName = stringAdapter.fromJson(reader)
                1 -> order = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EntitySortingParameter(
            attributeName = attributeName,
            order = order,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EntitySortingParameter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributeName")
        stringAdapter.toJson(writer, value_.attributeName)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EntitySortingParameter").append(')')
    }
}
