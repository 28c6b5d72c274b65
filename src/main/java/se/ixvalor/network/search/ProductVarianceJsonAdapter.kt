/*
 * Converts ProductVariance to and from a flat JSON object with six keys using Moshi. fromJson
 * walks the object's keys, matches each one against the options table by index, and hands the
 * value to a shared String or Double delegate. toJson writes all six keys in a fixed order. Both
 * delegates are looked up from the Moshi instance once, at construction, and are reused on every
 * call.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantEmptyInitializerBlock", "RedundantSetter", "DEPRECATION")
class ProductVarianceJsonAdapter(moshi: Moshi) : JsonAdapter<ProductVariance>() {
    /**
     * The order here sets the index that selectName returns, so the when branches in fromJson must
     * follow the same order; for example, "unit" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
        "quantity",
        "unit",
        "price",
        "promotionPrice"
    )

    /**
     * This one nullable String delegate is shared by code, name and unit.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Asking for the boxed java.lang.Double type lets a JSON null decode to a null field instead
     * of failing; quantity, price and promotionPrice all share this delegate.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "quantity"
    )

    override fun fromJson(reader: JsonReader): ProductVariance? {
        reader.beginObject()

        var code: String? = null
        var name: String? = null
        var quantity: Double? = null
        var unit: String? = null
        var price: Double? = null
        var promotionPrice: Double? = null
        // A key missing from the JSON leaves its field null, and a key that appears twice keeps
        // the later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so an unknown key never
                    // derails the loop.
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> quantity = doubleAdapter.fromJson(reader)
                3 -> unit = stringAdapter.fromJson(reader)
                4 -> price = doubleAdapter.fromJson(reader)
                5 -> promotionPrice = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductVariance(
                code = code,
                name = name,
                quantity = quantity,
                unit = unit,
                price = price,
                promotionPrice = promotionPrice
        )
    }

    override fun toJson(writer: JsonWriter, variance: ProductVariance?) {
        // A null value is rejected rather than written as JSON null, so callers with nullable
        // values need the nullSafe wrapper.
        if (variance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is emitted even when its value is null; whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, variance.code)
        writer.name("name")
        stringAdapter.toJson(writer, variance.name)
        writer.name("quantity")
        doubleAdapter.toJson(writer, variance.quantity)
        writer.name("unit")
        stringAdapter.toJson(writer, variance.unit)
        writer.name("price")
        doubleAdapter.toJson(writer, variance.price)
        writer.name("promotionPrice")
        doubleAdapter.toJson(writer, variance.promotionPrice)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15
        // for the type name, and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("ProductVariance")
            append(')')
        }
    }
}
