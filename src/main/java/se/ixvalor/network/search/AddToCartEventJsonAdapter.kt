/*
 * Converts between a JSON object and AddToCartEvent with Moshi, using child adapters that are
 * built once from the Moshi instance at construction. Reading matches each key against the options
 * table by position and stores its value in a local nullable variable. The event is built only
 * after the object closes, so the keys may come in any order. Writing emits all six keys in a
 * fixed order through the same child adapters.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AddToCartEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddToCartEvent>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson: "currency" is 3 and "cart" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("revenue",
      "quantity", "entity", "currency", "value", "cart")

  /**
   * This adapter reads and writes both revenue and value; the "revenue" argument only labels the
   * adapter.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "revenue")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

  private val entityAdapter: JsonAdapter<Entity?> = moshi.adapter(Entity::class.java,
      emptySet(), "entity")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val cartItemsAdapter: JsonAdapter<List<CartItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java), emptySet(),
      "cart")

  public override fun fromJson(reader: JsonReader): AddToCartEvent {
    var revenue: Double? = null
    var quantity: Int? = null
    var entity: Entity? = null
    var currency: String? = null
    var value: Double? = null
    var cart: List<CartItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so {"quantity":1,"quantity":2} yields a
      // quantity of 2.
      when (reader.selectName(options)) {
        0 -> revenue = doubleAdapter.fromJson(reader)
        1 -> quantity = integerAdapter.fromJson(reader)
        2 -> entity = entityAdapter.fromJson(reader)
        3 -> currency = stringAdapter.fromJson(reader)
        4 -> value = doubleAdapter.fromJson(reader)
        5 -> cart = cartItemsAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so the name and its value
          // must both be skipped to leave the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the JSON leaves its field null, so an empty object {} gives an event
    // with all six fields null.
    return AddToCartEvent(
      revenue = revenue,
      quantity = quantity,
      entity = entity,
      currency = currency,
      value = value,
      cart = cart
    )
  }

  /**
   * A null event throws before anything is written; null fields are handed to the child adapters
   * like any other value.
   */
  public override fun toJson(writer: JsonWriter, `value`: AddToCartEvent?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revenue")
    doubleAdapter.toJson(writer, `value`.revenue)
    writer.name("quantity")
    integerAdapter.toJson(writer, `value`.quantity)
    writer.name("entity")
    entityAdapter.toJson(writer, `value`.entity)
    writer.name("currency")
    stringAdapter.toJson(writer, `value`.currency)
    writer.name("value")
    doubleAdapter.toJson(writer, `value`.value)
    writer.name("cart")
    cartItemsAdapter.toJson(writer, `value`.cart)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the 21 characters of "GeneratedJsonAdapter(" plus the 14 of
   * "AddToCartEvent" plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddToCartEvent").append(')')
    }
}
