/*
 * Converts ShoppingListActionRequest to and from JSON with Moshi. The constructor looks up one
 * delegate adapter per value type from the given Moshi, and one integer-list adapter serves
 * productIDs, recipeIDs and offerIDs. fromJson gathers fields into nullable locals while reading
 * the object, then builds the request, failing on a required field that is absent or null. toJson
 * writes all eight fields in declaration order.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShoppingListActionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingListActionRequest>() {
    /**
     * Key order fixes the indexes that selectName returns and that the when in fromJson branches
     * on, so adding or reordering a key means updating those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionType", "products", "productIDs",
        "createShoppingListNames", "shoppingListID", "newName", "recipeIDs",
        "offerIDs"
    )

    /**
     * The last argument is the field name Moshi uses in its messages about this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "actionType")

    private val productsAdapter: JsonAdapter<List<ShoppingListSimpleProduct>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShoppingListSimpleProduct::class.java), emptySet(),
        "products")

    /**
     * The boxed Integer type is needed because a List type argument cannot be a primitive, and
     * this single adapter is reused for productIDs, recipeIDs and offerIDs.
     */
    private val integerListAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "productIDs")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "createShoppingListNames")

    /**
     * The boxed type lets a JSON null be read and written for shoppingListID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "shoppingListID")

    /**
     * Used only for newName, so a JSON null passes through as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "newName")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ShoppingListActionRequest" + ")"

    /**
     * Each local stays null until its key is seen, which is how missing required keys are found
     * after the loop; a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ShoppingListActionRequest {
        var actionType: Int? = null
        var products: List<ShoppingListSimpleProduct>? = null
        var productIDs: List<Int>? = null
        var createShoppingListNames: List<String>? = null
        var shoppingListID: Int? = null
        var newName: String? = null
        var recipeIDs: List<Int>? = null
        var offerIDs: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws at once with the field name
                // and reader path, while a key that never appears is caught later by
                // missingProperty.
                0 -> actionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType",
                    "actionType", reader)
                1 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                    "products", reader)
                2 -> productIDs = integerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIDs",
                    "productIDs", reader)
                3 -> createShoppingListNames = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createShoppingListNames", "createShoppingListNames", reader)
                // shoppingListID and newName may be null or absent, and either case leaves them
                // null in the result.
                4 -> shoppingListID = nullableIntAdapter.fromJson(reader)
                5 -> newName = stringAdapter.fromJson(reader)
                6 -> recipeIDs = integerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeIDs",
                    "recipeIDs", reader)
                7 -> offerIDs = integerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerIDs",
                    "offerIDs", reader)
            }
        }
        // endObject consumes the closing brace so the reader sits after this object, for example
        // inside an enclosing list.
        reader.endObject()
        // Arguments are checked in order, so {"actionType":1,"products":[]} fails on productIDs,
        // the first required field still null.
        return ShoppingListActionRequest(
            actionType = actionType ?: throw Util.missingProperty("actionType", "actionType", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            productIDs = productIDs ?: throw Util.missingProperty("productIDs", "productIDs", reader),
            createShoppingListNames = createShoppingListNames ?: throw Util.missingProperty(
                "createShoppingListNames", "createShoppingListNames", reader),
            shoppingListID = shoppingListID,
            newName = newName,
            recipeIDs = recipeIDs ?: throw Util.missingProperty("recipeIDs", "recipeIDs", reader),
            offerIDs = offerIDs ?: throw Util.missingProperty("offerIDs", "offerIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingListActionRequest?) {
        // Null is refused here rather than written as JSON null, so callers that need null must
        // wrap the adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null fields are still named, and a JsonWriter with serializeNulls off drops both the
        // name and the null value.
        writer.beginObject()
        writer.name("actionType")
        intAdapter.toJson(writer, value_.actionType)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("productIDs")
        integerListAdapter.toJson(writer, value_.productIDs)
        writer.name("createShoppingListNames")
        stringListAdapter.toJson(writer, value_.createShoppingListNames)
        writer.name("shoppingListID")
        nullableIntAdapter.toJson(writer, value_.shoppingListID)
        writer.name("newName")
        stringAdapter.toJson(writer, value_.newName)
        writer.name("recipeIDs")
        integerListAdapter.toJson(writer, value_.recipeIDs)
        writer.name("offerIDs")
        integerListAdapter.toJson(writer, value_.offerIDs)
        writer.endObject()
    }
}
