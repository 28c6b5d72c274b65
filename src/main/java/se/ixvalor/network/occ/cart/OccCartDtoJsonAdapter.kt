/*
 * Reads and writes the JSON object for OccCartDto with Moshi's streaming reader and writer. When
 * it is built, it asks the given Moshi for one delegate adapter per value type, and several
 * properties share one delegate. fromJson matches each incoming key against a fixed name table and
 * passes the value to that key's delegate. Once the object closes, it builds the DTO from the
 * collected locals. toJson writes the same 34 keys in table order, each through the delegate used
 * to read it.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto
import se.ixvalor.network.occ.checkout.OccVoucherDto
import se.ixvalor.network.occ.order.OccTaxValueDto

/**
 * Takes the Moshi instance once and keeps only the delegates it returns. The adapter holds no
 * per-call state, so one instance serves every read and write.
 */
class OccCartDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OccCartDto>() {
    /**
     * Key table for selectName: each name's position is its number in fromJson's when, from guid
     * at 0 to editedOrderCode at 33. Append a new key here and give it a matching branch.
     * Inserting a key in the middle would shift every later index and send values to the wrong
     * locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "name",
        "amountMissing", "appliedVouchers", "code", "coopStore", "deliveryAddress",
        "deliveryMode", "driverMessage", "entries", "extraAmountToBeReserved",
        "orderDiscounts", "paymentMode", "pointOfService", "postCode", "productDiscounts",
        "replaceAll", "subTotal", "subtotalWithoutDiscount", "timeWindow",
        "timeWindowExpiryTime", "totalDiscounts", "totalItems", "totalPrice", "deliveryCost",
        "totalPriceWithExtraAmountToReserve", "totalProductPriceWithDiscounts", "totalQuantity",
        "totalTaxValues", "editTimeout", "editTotalPriceDifference", "editedOrderTotalPrice",
        "editedEntries", "editedOrderCode")

    /**
     * Shared by all eight String properties, from guid to editedOrderCode. The name passed with
     * the request only labels Moshi's error messages, so the label guid does not limit which keys
     * use this delegate.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "guid")

    /**
     * One OccPriceDto delegate serves all thirteen price properties, such as subTotal,
     * deliveryCost and editedOrderTotalPrice.
     */
    private val priceDtoAdapter: JsonAdapter<OccPriceDto?> =
        moshi.adapter(OccPriceDto::class.java, emptySet<Annotation>(), "amountMissing")

    /**
     * Types.newParameterizedType builds the List<OccVoucherDto> type at runtime, so Moshi knows
     * the element type despite erasure and decodes each array item as an OccVoucherDto.
     */
    private val voucherListAdapter: JsonAdapter<List<OccVoucherDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OccVoucherDto::class.java),
            emptySet<Annotation>(), "appliedVouchers")

    private val storeDtoAdapter: JsonAdapter<OccStoreDto?> =
        moshi.adapter(OccStoreDto::class.java, emptySet<Annotation>(), "coopStore")

    private val addressDtoAdapter: JsonAdapter<OccAddressDto?> =
        moshi.adapter(OccAddressDto::class.java, emptySet<Annotation>(), "deliveryAddress")

    private val deliveryModeDtoAdapter: JsonAdapter<OccDeliveryModeDto?> =
        moshi.adapter(OccDeliveryModeDto::class.java, emptySet<Annotation>(), "deliveryMode")

    /**
     * Used for both entries and editedEntries, with each array item going through Moshi's
     * OccCartEntryDto adapter.
     */
    private val entryListAdapter: JsonAdapter<List<OccCartEntryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OccCartEntryDto::class.java),
            emptySet<Annotation>(), "entries")

    private val pointOfServiceDtoAdapter: JsonAdapter<OccPointOfServiceDto?> =
        moshi.adapter(OccPointOfServiceDto::class.java, emptySet<Annotation>(), "pointOfService")

    /**
     * javaObjectType asks for the boxed Boolean, whose Moshi adapter reads JSON null as null; the
     * primitive boolean adapter would reject null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "replaceAll")

    private val timeWindowDtoAdapter: JsonAdapter<OccTimeWindowDto?> =
        moshi.adapter(OccTimeWindowDto::class.java, emptySet<Annotation>(), "timeWindow")

    /**
     * Boxed Int for the same null handling; shared by totalItems and totalQuantity.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "totalItems")

    private val taxValueListAdapter: JsonAdapter<List<OccTaxValueDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OccTaxValueDto::class.java),
            emptySet<Annotation>(), "totalTaxValues")

    /**
     * Moshi has no built-in adapter for java.time.Instant. The Moshi passed in must have one
     * registered, or this request throws while the adapter is being constructed.
     */
    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, emptySet<Annotation>(), "editTimeout")

    /**
     * Every local starts null, so a key missing from the input leaves its property null and no key
     * is required. An empty object {} gives a DTO with all 34 properties null. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): OccCartDto {
        var guid: String? = null
        var name: String? = null
        var amountMissing: OccPriceDto? = null
        var appliedVouchers: List<OccVoucherDto>? = null
        var code: String? = null
        var coopStore: OccStoreDto? = null
        var deliveryAddress: OccAddressDto? = null
        var deliveryMode: OccDeliveryModeDto? = null
        var driverMessage: String? = null
        var entries: List<OccCartEntryDto>? = null
        var extraAmountToBeReserved: OccPriceDto? = null
        var orderDiscounts: OccPriceDto? = null
        var paymentMode: String? = null
        var pointOfService: OccPointOfServiceDto? = null
        var postCode: String? = null
        var productDiscounts: OccPriceDto? = null
        var replaceAll: Boolean? = null
        var subTotal: OccPriceDto? = null
        var subtotalWithoutDiscount: OccPriceDto? = null
        var timeWindow: OccTimeWindowDto? = null
        var timeWindowExpiryTime: String? = null
        var totalDiscounts: OccPriceDto? = null
        var totalItems: Int? = null
        var totalPrice: OccPriceDto? = null
        var deliveryCost: OccPriceDto? = null
        var totalPriceWithExtraAmountToReserve: OccPriceDto? = null
        var totalProductPriceWithDiscounts: OccPriceDto? = null
        var totalQuantity: Int? = null
        var totalTaxValues: List<OccTaxValueDto>? = null
        var editTimeout: Instant? = null
        var editTotalPriceDifference: OccPriceDto? = null
        var editedOrderTotalPrice: OccPriceDto? = null
        var editedEntries: List<OccCartEntryDto>? = null
        var editedOrderCode: String? = null
        // Expects the next token to open an object and fails on anything else, JSON null included.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the table and returns its index. For
            // example, {"totalItems": 3} hits index 22 and stores 3 through intAdapter.
            when (reader.selectName(options)) {
                0 -> guid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> amountMissing = priceDtoAdapter.fromJson(reader)
                3 -> appliedVouchers = voucherListAdapter.fromJson(reader)
                4 -> code = stringAdapter.fromJson(reader)
                5 -> coopStore = storeDtoAdapter.fromJson(reader)
                6 -> deliveryAddress = addressDtoAdapter.fromJson(reader)
                7 -> deliveryMode = deliveryModeDtoAdapter.fromJson(reader)
                8 -> driverMessage = stringAdapter.fromJson(reader)
                9 -> entries = entryListAdapter.fromJson(reader)
                10 -> extraAmountToBeReserved = priceDtoAdapter.fromJson(reader)
                11 -> orderDiscounts = priceDtoAdapter.fromJson(reader)
                12 -> paymentMode = stringAdapter.fromJson(reader)
                13 -> pointOfService = pointOfServiceDtoAdapter.fromJson(reader)
                14 -> postCode = stringAdapter.fromJson(reader)
                15 -> productDiscounts = priceDtoAdapter.fromJson(reader)
                16 -> replaceAll = booleanAdapter.fromJson(reader)
                17 -> subTotal = priceDtoAdapter.fromJson(reader)
                18 -> subtotalWithoutDiscount = priceDtoAdapter.fromJson(reader)
                19 -> timeWindow = timeWindowDtoAdapter.fromJson(reader)
                20 -> timeWindowExpiryTime = stringAdapter.fromJson(reader)
                21 -> totalDiscounts = priceDtoAdapter.fromJson(reader)
                22 -> totalItems = intAdapter.fromJson(reader)
                23 -> totalPrice = priceDtoAdapter.fromJson(reader)
                24 -> deliveryCost = priceDtoAdapter.fromJson(reader)
                25 -> totalPriceWithExtraAmountToReserve = priceDtoAdapter.fromJson(reader)
                26 -> totalProductPriceWithDiscounts = priceDtoAdapter.fromJson(reader)
                27 -> totalQuantity = intAdapter.fromJson(reader)
                28 -> totalTaxValues = taxValueListAdapter.fromJson(reader)
                29 -> editTimeout = instantAdapter.fromJson(reader)
                30 -> editTotalPriceDifference = priceDtoAdapter.fromJson(reader)
                31 -> editedOrderTotalPrice = priceDtoAdapter.fromJson(reader)
                32 -> editedEntries = entryListAdapter.fromJson(reader)
                33 -> editedOrderCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name must be
                    // skipped before its value. skipValue passes over a nested object or array
                    // whole, so an unknown field does not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow OccCartDto's constructor
        // parameters. Neighbours of the same type, such as subTotal and subtotalWithoutDiscount,
        // would still compile if swapped.
        return OccCartDto(
            guid, name, amountMissing, appliedVouchers, code,
            coopStore, deliveryAddress, deliveryMode, driverMessage, entries,
            extraAmountToBeReserved, orderDiscounts, paymentMode, pointOfService, postCode,
            productDiscounts, replaceAll, subTotal, subtotalWithoutDiscount, timeWindow,
            timeWindowExpiryTime, totalDiscounts, totalItems, totalPrice, deliveryCost,
            totalPriceWithExtraAmountToReserve, totalProductPriceWithDiscounts, totalQuantity, totalTaxValues,
            editTimeout, editTotalPriceDifference, editedOrderTotalPrice, editedEntries, editedOrderCode
        )
    }

    /**
     * Writes every property in table order, including null ones. Whether a null appears as null or
     * is dropped along with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OccCartDto?) {
        if (value_ == null) {
            // A null cart is refused outright; this adapter only writes objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("amountMissing")
        priceDtoAdapter.toJson(writer, value_.amountMissing)

        writer.name("appliedVouchers")
        voucherListAdapter.toJson(writer, value_.appliedVouchers as List<OccVoucherDto>?)

        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("coopStore")
        storeDtoAdapter.toJson(writer, value_.coopStore)

        writer.name("deliveryAddress")
        addressDtoAdapter.toJson(writer, value_.deliveryAddress)

        writer.name("deliveryMode")
        deliveryModeDtoAdapter.toJson(writer, value_.deliveryMode)

        writer.name("driverMessage")
        stringAdapter.toJson(writer, value_.driverMessage)

        writer.name("entries")
        entryListAdapter.toJson(writer, value_.entries as List<OccCartEntryDto>?)

        writer.name("extraAmountToBeReserved")
        priceDtoAdapter.toJson(writer, value_.extraAmountToBeReserved)

        writer.name("orderDiscounts")
        priceDtoAdapter.toJson(writer, value_.orderDiscounts)

        writer.name("paymentMode")
        stringAdapter.toJson(writer, value_.paymentMode)

        writer.name("pointOfService")
        pointOfServiceDtoAdapter.toJson(writer, value_.pointOfService)

        writer.name("postCode")
        stringAdapter.toJson(writer, value_.postCode)

        writer.name("productDiscounts")
        priceDtoAdapter.toJson(writer, value_.productDiscounts)

        writer.name("replaceAll")
        booleanAdapter.toJson(writer, value_.replaceAll)

        writer.name("subTotal")
        priceDtoAdapter.toJson(writer, value_.subTotal)

        writer.name("subtotalWithoutDiscount")
        priceDtoAdapter.toJson(writer, value_.subtotalWithoutDiscount)

        writer.name("timeWindow")
        timeWindowDtoAdapter.toJson(writer, value_.timeWindow)

        writer.name("timeWindowExpiryTime")
        stringAdapter.toJson(writer, value_.timeWindowExpiryTime)

        writer.name("totalDiscounts")
        priceDtoAdapter.toJson(writer, value_.totalDiscounts)

        writer.name("totalItems")
        intAdapter.toJson(writer, value_.totalItems)

        writer.name("totalPrice")
        priceDtoAdapter.toJson(writer, value_.totalPrice)

        writer.name("deliveryCost")
        priceDtoAdapter.toJson(writer, value_.deliveryCost)

        writer.name("totalPriceWithExtraAmountToReserve")
        priceDtoAdapter.toJson(writer, value_.totalPriceWithExtraAmountToReserve)

        writer.name("totalProductPriceWithDiscounts")
        priceDtoAdapter.toJson(writer, value_.totalProductPriceWithDiscounts)

        writer.name("totalQuantity")
        intAdapter.toJson(writer, value_.totalQuantity)

        writer.name("totalTaxValues")
        taxValueListAdapter.toJson(writer, value_.totalTaxValues as List<OccTaxValueDto>?)

        writer.name("editTimeout")
        // editTimeout is written in whatever format the registered Instant adapter produces, the
        // same adapter that parses it.
        instantAdapter.toJson(writer, value_.editTimeout)

        writer.name("editTotalPriceDifference")
        priceDtoAdapter.toJson(writer, value_.editTotalPriceDifference)

        writer.name("editedOrderTotalPrice")
        priceDtoAdapter.toJson(writer, value_.editedOrderTotalPrice)

        writer.name("editedEntries")
        entryListAdapter.toJson(writer, value_.editedEntries as List<OccCartEntryDto>?)

        writer.name("editedOrderCode")
        stringAdapter.toJson(writer, value_.editedOrderCode)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; it carries no field state.
     */
    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(OccCartDto)")
        return sb.toString()
    }
}
