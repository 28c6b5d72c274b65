package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShoppingListActionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShoppingListActionResult>() {

    /**
     * Positions 0 to 3 here match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionType",
        "productIDs",
        "shoppingListIDs",
        "actionResult"
    )

    /**
     * Boxed Int, so a JSON null actionType reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "actionType"
    )

    /**
     * Shared by productIDs and shoppingListIDs, and a JSON null list reads as null.
     */
    private val integerListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "productIDs"
    )

    private val booleanListAdapter: JsonAdapter<List<Boolean>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType),
        emptySet(),
        "actionResult"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "ShoppingListActionResult" + ")"

    override fun fromJson(reader: JsonReader): ShoppingListActionResult {
        var actionType: Int? = null
        var productIDs: List<Int>? = null
        var shoppingListIDs: List<Int>? = null
        var actionResult: List<Boolean>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            when (idx) {
                -1 -> {                      // unknown key
                    reader.skipName()
                    reader.skipValue()
                }
                // No null checks are made: a repeated key overwrites the earlier value, and a
                // missing key keeps the initial null.
                0 -> actionType = nullableIntAdapter.fromJson(reader)
                1 -> productIDs = integerListAdapter.fromJson(reader)
                2 -> shoppingListIDs = integerListAdapter.fromJson(reader)
                3 -> actionResult = booleanListAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ShoppingListActionResult(
            actionType = actionType,
            productIDs = productIDs,
            shoppingListIDs = shoppingListIDs,
            actionResult = actionResult
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingListActionResult?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // With serializeNulls off on the writer, null fields are dropped together with their
        // names.
        writer.beginObject()
        writer.name("actionType"); nullableIntAdapter.toJson(writer, value_.actionType)
        writer.name("productIDs"); integerListAdapter.toJson(writer, value_.productIDs)
        writer.name("shoppingListIDs"); integerListAdapter.toJson(writer, value_.shoppingListIDs)
        writer.name("actionResult"); booleanListAdapter.toJson(writer, value_.actionResult)
        writer.endObject()
    }
}
