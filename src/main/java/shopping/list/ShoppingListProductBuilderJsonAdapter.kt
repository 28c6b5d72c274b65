/*
 * Turns one shopping-list product JSON object into the row class named by its offerType field, and
 * writes each row back with the adapter for its own class. The whole object is first read into a
 * map, so the type field can be checked before any row adapter parses it.
 */
package shopping.list

import app.shoppinglist.OfferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ixvalor.network.shoppinglist.ShoppingListProductWithDkeOffer
import se.ixvalor.network.shoppinglist.ShoppingListProductWithPeldaLix
import se.ixvalor.network.shoppinglist.ShoppingListProductWithoutOffer

/**
 * Reads one product of a shopping list as the row its offerType names: a DKE offer, an Adobe
 * (PeldaLix) offer, or, without a known offer type, a plain product. Moshi finds this adapter
 * through ShoppingListProductBuilder's @JsonClass.
 */
class ShoppingListProductBuilderJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListProductBuilder>() {
    /**
     * The row adapters are created once from the given Moshi and reused for every read and write.
     */
    private val dkeOfferAdapter = moshi.adapter(ShoppingListProductWithDkeOffer::class.java)
    private val peldaLixAdapter = moshi.adapter(ShoppingListProductWithPeldaLix::class.java)
    private val productAdapter = moshi.adapter(ShoppingListProductWithoutOffer::class.java)

    override fun fromJson(reader: JsonReader): ShoppingListProductBuilder? {
        // The value is read as a whole tree first. Anything other than a JSON object, such as null
        // or an array, gives null.
        val value = reader.readJsonValue() as? Map<*, *> ?: return null
        // A missing or non-string offerType is passed to OfferType.parse as an empty string.
        // Whenever parse returns null, the plain product adapter is used.
        return when (OfferType.parse(value["offerType"] as? String ?: "")) {
            OfferType.DKE -> dkeOfferAdapter.fromJsonValue(value)
            OfferType.ADOBE -> peldaLixAdapter.fromJsonValue(value)
            null -> productAdapter.fromJsonValue(value)
        }
    }

    /**
     * The adapter for writing is chosen by the value's runtime class. A ShoppingListProductBuilder
     * of any other class throws IllegalArgumentException.
     */
    override fun toJson(writer: JsonWriter, value: ShoppingListProductBuilder?) {
        when (value) {
            null -> writer.nullValue()
            is ShoppingListProductWithDkeOffer -> dkeOfferAdapter.toJson(writer, value)
            is ShoppingListProductWithPeldaLix -> peldaLixAdapter.toJson(writer, value)
            is ShoppingListProductWithoutOffer -> productAdapter.toJson(writer, value)
            else -> throw IllegalArgumentException("Unknown shopping list product ${value.javaClass}")
        }
    }
}
