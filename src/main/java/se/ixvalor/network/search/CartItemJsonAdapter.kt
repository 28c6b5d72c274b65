/*
 * Maps CartItem to and from a JSON object with "productId", "quantity" and "itemPrice", each
 * through its own nullable Moshi adapter created once in the constructor. Every field is optional:
 * fromJson starts each one at null, fills in what it finds, keeps the last of any duplicate keys
 * and skips unknown ones. toJson writes the three fields in a fixed order and refuses a null root.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartItem>() {
  /**
   * Each index equals the branch number in fromJson: productId is 0, quantity is 1 and itemPrice
   * is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
      "itemPrice")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "productId")

  /**
   * Uses the boxed Integer type so that JSON null maps to null; a number that is not whole, such
   * as 2.5, makes Moshi's int reading throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "quantity")

  /**
   * Whole numbers are accepted as well, so a value of 3 reads as 3.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "itemPrice")

  override fun fromJson(reader: JsonReader): se.ixvalor.network.search.CartItem {
    var productId: String? = null
    var quantity: Int? = null
    var itemPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = nullableStringAdapter.fromJson(reader)
        1 -> quantity = nullableIntAdapter.fromJson(reader)
        2 -> itemPrice = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartItem(
        productId = productId,
        quantity = quantity,
        itemPrice = itemPrice,
    )
  }

  /**
   * A null root is refused; wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, `value`: se.ixvalor.network.search.CartItem?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, `value`.productId)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, `value`.quantity)
    writer.name("itemPrice")
    nullableDoubleAdapter.toJson(writer, `value`.itemPrice)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CartItem").append(')') }
}
