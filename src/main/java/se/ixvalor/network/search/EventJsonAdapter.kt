/*
 * Converts Event to and from JSON objects with Moshi, handing each field to a per-type adapter
 * built once from the Moshi instance. fromJson matches keys against a fixed name table, skips
 * unknown keys, and records in a bit mask whether campaign appeared. When it did, the public
 * constructor is used. Otherwise the reflective defaults constructor is looked up once, cached in
 * constructorRef and called with the mask, so campaign takes its declared default. toJson writes
 * all ten keys in table order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * Order matters: selectName returns the position of a matched key in this list, and the when
     * branches in fromJson use those positions 0 to 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "entity",
            "orderId",
            "uniqueTransactionId",
            "quantity",
            "revenue",
            "currency",
            "value",
            "cart",
            "campaign"
    )

    /**
     * One String adapter serves type, orderId, uniqueTransactionId, currency and campaign; the
     * last argument only names the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val entityAdapter: JsonAdapter<Entity> =
        moshi.adapter(Entity::class.java, emptySet(), "entity")

    /**
     * Boxed Integer type, so a missing or null quantity stays null instead of needing a primitive
     * value.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Shared by revenue and value.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "revenue")

    private val cartAdapter: JsonAdapter<List<CartItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java),
            emptySet(), "cart")

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun fromJson(reader: JsonReader): Event? {
        var type: String? = null
        var entity: Entity? = null
        var orderId: String? = null
        var uniqueTransactionId: String? = null
        var quantity: Int? = null
        var revenue: Double? = null
        var currency: String? = null
        var value: Double? = null
        var cart: List<CartItem>? = null
        var campaign: String? = null
        // A cleared bit marks a defaulted parameter as read from JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for a key not in options, and the value is skipped along with
            // the name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> entity = entityAdapter.fromJson(reader)
                2 -> orderId = stringAdapter.fromJson(reader)
                3 -> uniqueTransactionId = stringAdapter.fromJson(reader)
                4 -> quantity = integerAdapter.fromJson(reader)
                5 -> revenue = doubleAdapter.fromJson(reader)
                6 -> currency = stringAdapter.fromJson(reader)
                7 -> value = doubleAdapter.fromJson(reader)
                8 -> cart = cartAdapter.fromJson(reader)
                9 -> {
                    campaign = stringAdapter.fromJson(reader)
                    // 0x200 is bit 9, matching campaign's place as the tenth constructor
                    // parameter; clearing it tells the defaults constructor to keep the passed
                    // value.
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 9 cleared is 0xFFFFFFFF minus 0x200, i.e. 0xFFFFFDFF, so this branch runs
        // exactly when a campaign key was read, even one holding JSON null. Otherwise the mask
        // stays -1, and the else branch passes it with a null marker so Event's default fills
        // campaign.
        return if (mask == 0xfffffdff.toInt()) {
            Event(
                    type,
                    entity,
                    orderId,
                    uniqueTransactionId,
                    quantity,
                    revenue,
                    currency,
                    value,
                    cart,
                    campaign
            )
        } else {
            // Missing campaign: use the synthetic defaults constructor
            val localConstructor: Constructor<Event>? = constructorRef
            (localConstructor ?: Event::class.java.getDeclaredConstructor(String::class.java,
                    Entity::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                    it }).newInstance(
                    type,
                    entity,
                    orderId,
                    uniqueTransactionId,
                    quantity,
                    revenue,
                    currency,
                    value,
                    cart,
                    campaign,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every key in fixed order whether or not its value is null; how a null value appears
     * is left to the writer and the field adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("entity")
        entityAdapter.toJson(writer, value_.entity)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("uniqueTransactionId")
        stringAdapter.toJson(writer, value_.uniqueTransactionId)
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.name("revenue")
        doubleAdapter.toJson(writer, value_.revenue)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("cart")
        cartAdapter.toJson(writer, value_.cart)
        writer.name("campaign")
        stringAdapter.toJson(writer, value_.campaign)
        writer.endObject()
    }

    /**
     * 27 is the exact length of GeneratedJsonAdapter(Event): 21 for the prefix with its
     * parenthesis, 5 for Event and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(27).run {
        append("GeneratedJsonAdapter(").append("Event").append(')')
        toString()
    }
}
