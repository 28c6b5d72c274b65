/*
 * Moshi adapter for RemoveFromCartEvent. Five nested adapters, one per field, are fetched from the
 * Moshi instance once, at construction. fromJson routes each recognized key to its adapter, skips
 * the rest and then builds the event; toJson writes the five keys in declaration order. Any field
 * may be absent or null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoveFromCartEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoveFromCartEvent>() {
  /**
   * fromJson's when branches switch on positions in this table; reordering the names without
   * reordering the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("revenue", "quantity", "entity", "currency", "cart")

  /**
   * Uses the boxed Double type so that a null revenue decodes to null.
   */
  private val revenueAdapter: JsonAdapter<Double?> =
    moshi.adapter(
      Double::class.javaObjectType,
      emptySet(), "revenue",
    )

  private val quantityAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(), "quantity",
    )

  private val entityAdapter: JsonAdapter<Entity?> =
    moshi.adapter(
      Entity::class.java,
      emptySet(), "entity",
    )

  private val currencyAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(), "currency",
    )

  private val cartAdapter: JsonAdapter<List<CartItem>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, CartItem::class.java),
      emptySet(),
      "cart",
    )

  /**
   * Each local starts null and stays null if its key never appears; a key seen twice keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): RemoveFromCartEvent {
    var revenue: Double? = null
    var quantity: Int? = null
    var entity: Entity? = null
    var currency: String? = null
    var cart: List<CartItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1, and both its name and value are skipped so the loop stays
      // aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> revenue = revenueAdapter.fromJson(reader)
        1 -> quantity = quantityAdapter.fromJson(reader)
        2 -> entity = entityAdapter.fromJson(reader)
        3 -> currency = currencyAdapter.fromJson(reader)
        4 -> cart = cartAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RemoveFromCartEvent(
      revenue = revenue,
      quantity = quantity,
      entity = entity,
      currency = currency,
      cart = cart,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    event: RemoveFromCartEvent?,
  ) {
    // A null event throws; wrap the adapter in nullSafe to write a JSON null.
    if (event == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revenue")
    revenueAdapter.toJson(writer, event.revenue)
    writer.name("quantity")
    quantityAdapter.toJson(writer, event.quantity)
    writer.name("entity")
    entityAdapter.toJson(writer, event.entity)
    writer.name("currency")
    currencyAdapter.toJson(writer, event.currency)
    writer.name("cart")
    cartAdapter.toJson(writer, event.cart)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RemoveFromCartEvent").append(')')
  }
}
