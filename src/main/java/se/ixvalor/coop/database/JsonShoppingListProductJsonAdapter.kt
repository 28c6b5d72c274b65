/*
 * Converts JsonShoppingListProduct to and from JSON objects keyed by its four property names.
 * fromJson matches each key against options, collects values into nullable locals, and checks the
 * required ones after the object closes. toJson writes every property in a fixed order.
 */
package se.ixvalor.coop.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class JsonShoppingListProductJsonAdapter(moshi: Moshi) : JsonAdapter<JsonShoppingListProduct>() {
    /**
     * The index order here must match the branches of the when in fromJson: 0 is id, 1
     * singularName, 2 pluralName, 3 placement.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "singularName",
            "pluralName",
            "placement")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "singularName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "placement")

    override fun fromJson(reader: JsonReader): JsonShoppingListProduct {
        var _id: Int? = null
        var _singularName: String? = null
        var _pluralName: String? = null
        var _placement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    _id = intAdapter.fromJson(reader)
                    // An explicit null for a required property fails here, while an absent one
                    // fails after endObject.
                    if (_id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    _singularName = stringAdapter.fromJson(reader)
                    if (_singularName == null) {
                        throw Util.unexpectedNull("singularName",
                                "singularName", reader)
                    }
                }
                2 -> {
                    _pluralName = stringAdapter.fromJson(reader)
                    if (_pluralName == null) {
                        throw Util.unexpectedNull("pluralName",
                                "pluralName", reader)
                    }
                }
                // placement may be null or absent, and both leave it null.
                3 -> _placement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"singularName":"pear","pluralName":"pears","x":1} skips x and yields
        // placement null; the same object without "id" throws missingProperty here.
        val id: Int = _id ?: throw Util.missingProperty("id", "id", reader)
        val singularName: String = _singularName ?: throw Util.missingProperty("singularName",
                "singularName", reader)
        val pluralName: String = _pluralName ?: throw Util.missingProperty("pluralName",
                "pluralName", reader)
        return JsonShoppingListProduct(
                id = id,
                singularName = singularName,
                pluralName = pluralName,
                placement = _placement)
    }

    override fun toJson(writer: JsonWriter, value_: JsonShoppingListProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("singularName")
        stringAdapter.toJson(writer, value_.singularName)
        writer.name("pluralName")
        stringAdapter.toJson(writer, value_.pluralName)
        writer.name("placement")
        // Uses the nullable adapter so that a null placement can be written.
        nullableStringAdapter.toJson(writer, value_.placement)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 45 is only an initial size; the result is
        // GeneratedJsonAdapter(JsonShoppingListProduct).
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("JsonShoppingListProduct").append(')')
        return sb.toString()
    }
}
