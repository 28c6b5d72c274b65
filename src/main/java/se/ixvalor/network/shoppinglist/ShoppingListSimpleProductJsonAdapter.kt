/*
 * Reads and writes ShoppingListSimpleProduct as a JSON object with ten fixed keys through Moshi.
 * fromJson matches each key by its index in options and decodes it with one of three shared
 * per-type adapters. It then builds the object with the primary constructor, or, when "ean" was
 * absent, with a default-argument constructor found by reflection and cached in constructorRef.
 * toJson writes the same keys in the same order.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ShoppingListSimpleProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoppingListSimpleProduct>() {

    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson and
     * the mask bit for "ean" (index 9, bit 0x200) depend on this order.
     */
    private val options = JsonReader.Options.of("id", "name", "quantity", "unit", "checked", "recipeId",
        "shoppingListID", "externalIngredientID", "placement", "ean")

    /**
     * One adapter per value type serves every field of that type; this one decodes id, recipeId,
     * shoppingListID and externalIngredientID. Moshi uses the name passed here only in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checked")

    @Volatile
    private var constructorRef: Constructor<ShoppingListSimpleProduct>? = null

    /**
     * Keys not in options are skipped along with their values. An absent key leaves its variable
     * null, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ShoppingListSimpleProduct {
        var id: Int? = null
        var name: String? = null
        var quantity: String? = null
        var unit: String? = null
        var checked: Boolean? = null
        var recipeId: Int? = null
        var shoppingListID: Int? = null
        var externalIngredientID: Int? = null
        var placement: String? = null
        var ean: String? = null
        // -1 sets all 32 bits; only bit 9 is ever cleared, and only when "ean" is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped so the reader stays aligned on the
                    // next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> quantity = stringAdapter.fromJson(reader)
                3 -> unit = stringAdapter.fromJson(reader)
                4 -> checked = booleanAdapter.fromJson(reader)
                5 -> recipeId = intAdapter.fromJson(reader)
                6 -> shoppingListID = intAdapter.fromJson(reader)
                7 -> externalIngredientID = intAdapter.fromJson(reader)
                8 -> placement = stringAdapter.fromJson(reader)
                9 -> {
                    ean = stringAdapter.fromJson(reader)
                    // 0x200 is 1 shl 9, the position of "ean" in options. Clearing it records that
                    // ean was supplied, even if its JSON value was null.
                    mask = mask and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // Example: with "ean" present, the mask is -1 with bit 9 cleared, which equals 0x200.inv()
        // = -513, so the primary constructor is called directly. Without "ean", the mask stays -1
        // and the else branch runs.
        if (mask == 0x00000200.inv()) {
            return ShoppingListSimpleProduct(

                id = id,
                name = name,
                quantity = quantity,
                unit = unit,
                checked = checked,
                recipeId = recipeId,
                shoppingListID = shoppingListID,
                externalIngredientID =  externalIngredientID,
                placement =  placement,
                ean = ean
                                    )
        } else {
            // The parameter list is the ten field types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin's default-argument constructor takes. The
            // result is stored in constructorRef on first use.
            val localConstructor: Constructor<ShoppingListSimpleProduct> = this.constructorRef ?:
            ShoppingListSimpleProduct::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                Integer.TYPE, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            // The mask, with bit 9 still set, tells that constructor that ean was not supplied;
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(id, name, quantity, unit, checked, recipeId, shoppingListID, externalIngredientID, placement,
                ean, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingListSimpleProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in fixed order even when its value is null; whether a null pair
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        stringAdapter.toJson(writer, value_.quantity)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("recipeId")
        intAdapter.toJson(writer, value_.recipeId)
        writer.name("shoppingListID")
        intAdapter.toJson(writer, value_.shoppingListID)
        writer.name("externalIngredientID")
        intAdapter.toJson(writer, value_.externalIngredientID)
        writer.name("placement")
        stringAdapter.toJson(writer, value_.placement)
        writer.name("ean")
        stringAdapter.toJson(writer, value_.ean)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShoppingListSimpleProduct)"
    }
}
