/*
 * Converts order JSON to an OccOrderDto and back using Moshi, handling each field explicitly. The
 * constructor fetches one delegate adapter per value type from the given Moshi. fromJson walks the
 * object's keys, matches each against the options table by index, and hands the value to that
 * type's delegate. It collects the results in locals and then builds the DTO from them. toJson
 * writes all 27 keys back through the same delegates in a fixed order, and the instance keeps no
 * per-call state, only read-only adapters and options.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.time.Instant

import se.ixvalor.network.occ.cart.OccCartEntryDto
import se.ixvalor.network.occ.cart.OccDeliveryModeDto
import se.ixvalor.network.occ.cart.OccPointOfServiceDto
import se.ixvalor.network.occ.cart.OccPriceDto
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto
import se.ixvalor.network.occ.checkout.OccVoucherDto

/**
 * Needs a Moshi that can supply adapters for every nested DTO type and for Instant. Each lookup
 * runs once, in the field initializers, so a missing adapter fails when this class is constructed
 * rather than on the first parse.
 */
class OccOrderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccOrderDto>() {
    /**
     * Each name's position is the index that selectName returns and that the when in fromJson
     * switches on. Inserting, removing or reordering a name here means renumbering those branches;
     * for example "status" is index 19 and lands in branch 19.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "code", "entries",
            "deliveryAddress", "timeWindow", "paymentMode", "deliveryMode", "deliveryCost", "subTotal",
            "subtotalWithoutDiscount", "extraAmountToBeReserved", "totalPriceWithExtraAmountToReserve",
            "totalProductPriceWithDiscounts", "totalPriceWithTax", "pointOfService", "totalDiscounts",
            "totalPrice", "productDiscounts", "appliedVouchers", "status", "editable", "statusDisplay",
            "subPaymentInfo", "editedOrderCode", "cancellable", "created", "totalTaxValues")

    /**
     * One String adapter serves all seven string fields (guid, code, paymentMode, status,
     * statusDisplay, subPaymentInfo, editedOrderCode); the "guid" label does not tie it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * Built as a parameterized type so Moshi knows the element class of the list, not just that it
     * is a List.
     */
    private val listOfCartEntryDtoAdapter: JsonAdapter<List<OccCartEntryDto>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, OccCartEntryDto::class.java), emptySet(), "entries")

    private val occAddressDtoAdapter: JsonAdapter<OccAddressDto?> = moshi.adapter(OccAddressDto::class.java, emptySet(), "deliveryAddress")

    private val occTimeWindowDtoAdapter: JsonAdapter<OccTimeWindowDto?> = moshi.adapter(OccTimeWindowDto::class.java, emptySet(), "timeWindow")

    private val occDeliveryModeDtoAdapter: JsonAdapter<OccDeliveryModeDto?> = moshi.adapter(OccDeliveryModeDto::class.java, emptySet(), "deliveryMode")

    /**
     * Shared by all ten price fields, from deliveryCost through productDiscounts, whatever the
     * field name passed here.
     */
    private val occPriceDtoAdapter: JsonAdapter<OccPriceDto?> = moshi.adapter(OccPriceDto::class.java, emptySet(), "deliveryCost")

    private val occPointOfServiceDtoAdapter: JsonAdapter<OccPointOfServiceDto?> = moshi.adapter(OccPointOfServiceDto::class.java, emptySet(), "pointOfService")

    private val listOfOccVoucherDtoAdapter: JsonAdapter<List<OccVoucherDto>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, OccVoucherDto::class.java), emptySet(), "appliedVouchers")

    /**
     * javaObjectType selects the boxed java.lang.Boolean, so a JSON null can become a Kotlin null;
     * editable and cancellable both use it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editable")

    /**
     * Moshi has no built-in adapter for Instant, so the Moshi passed in must have one registered
     * or this lookup fails.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "created")

    private val listOfOccTaxValueDtoAdapter: JsonAdapter<List<OccTaxValueDto>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, OccTaxValueDto::class.java), emptySet(), "totalTaxValues")

    /**
     * Reads one JSON object into an OccOrderDto. Any key absent from the input leaves its local
     * null, so missing keys do not fail here. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): OccOrderDto {
        var guid: String? = null
        var code: String? = null
        var entries: List<OccCartEntryDto>? = null
        var deliveryAddress: OccAddressDto? = null
        var timeWindow: OccTimeWindowDto? = null
        var paymentMode: String? = null
        var deliveryMode: OccDeliveryModeDto? = null
        var deliveryCost: OccPriceDto? = null
        var subTotal: OccPriceDto? = null
        var subtotalWithoutDiscount: OccPriceDto? = null
        var extraAmountToBeReserved: OccPriceDto? = null
        var totalPriceWithExtraAmountToReserve: OccPriceDto? = null
        var totalProductPriceWithDiscounts: OccPriceDto? = null
        var totalPriceWithTax: OccPriceDto? = null
        var pointOfService: OccPointOfServiceDto? = null
        var totalDiscounts: OccPriceDto? = null
        var totalPrice: OccPriceDto? = null
        var productDiscounts: OccPriceDto? = null
        var appliedVouchers: List<OccVoucherDto>? = null
        var status: String? = null
        var editable: Boolean? = null
        var statusDisplay: String? = null
        var subPaymentInfo: String? = null
        var editedOrderCode: String? = null
        var cancellable: Boolean? = null
        var created: Instant? = null
        var totalTaxValues: List<OccTaxValueDto>? = null

        // beginObject throws if the next token is not an object, so an array or a null here fails
        // instead of producing an empty DTO.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its options index. Each branch then
            // reads exactly one value, which leaves the reader at the next name or at the end of
            // the object.
            when (reader.selectName(options)) {
                0 -> guid = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> entries = listOfCartEntryDtoAdapter.fromJson(reader)
                3 -> deliveryAddress = occAddressDtoAdapter.fromJson(reader)
                4 -> timeWindow = occTimeWindowDtoAdapter.fromJson(reader)
                5 -> paymentMode = stringAdapter.fromJson(reader)
                6 -> deliveryMode = occDeliveryModeDtoAdapter.fromJson(reader)
                7 -> deliveryCost = occPriceDtoAdapter.fromJson(reader)
                8 -> subTotal = occPriceDtoAdapter.fromJson(reader)
                9 -> subtotalWithoutDiscount = occPriceDtoAdapter.fromJson(reader)
                10 -> extraAmountToBeReserved = occPriceDtoAdapter.fromJson(reader)
                11 -> totalPriceWithExtraAmountToReserve = occPriceDtoAdapter.fromJson(reader)
                12 -> totalProductPriceWithDiscounts = occPriceDtoAdapter.fromJson(reader)
                13 -> totalPriceWithTax = occPriceDtoAdapter.fromJson(reader)
                14 -> pointOfService = occPointOfServiceDtoAdapter.fromJson(reader)
                15 -> totalDiscounts = occPriceDtoAdapter.fromJson(reader)
                16 -> totalPrice = occPriceDtoAdapter.fromJson(reader)
                17 -> productDiscounts = occPriceDtoAdapter.fromJson(reader)
                18 -> appliedVouchers = listOfOccVoucherDtoAdapter.fromJson(reader)
                19 -> status = stringAdapter.fromJson(reader)
                20 -> editable = booleanAdapter.fromJson(reader)
                21 -> statusDisplay = stringAdapter.fromJson(reader)
                22 -> subPaymentInfo = stringAdapter.fromJson(reader)
                23 -> editedOrderCode = stringAdapter.fromJson(reader)
                24 -> cancellable = booleanAdapter.fromJson(reader)
                25 -> created = instantAdapter.fromJson(reader)
                26 -> totalTaxValues = listOfOccTaxValueDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName must come before
                    // skipValue. Together they drop the whole pair, nested content included, and
                    // parsing continues, so extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object lets a caller reading an enclosing array or object resume at the
        // correct token.
        reader.endObject()
        // Arguments are positional, so their order must follow the OccOrderDto constructor's
        // parameters. Swapping two adjacent price fields here would still compile and silently
        // exchange their values.
        return OccOrderDto(
                guid, code, entries, deliveryAddress, timeWindow, paymentMode, deliveryMode,
                deliveryCost, subTotal, subtotalWithoutDiscount, extraAmountToBeReserved,
                totalPriceWithExtraAmountToReserve, totalProductPriceWithDiscounts,
                totalPriceWithTax, pointOfService, totalDiscounts, totalPrice, productDiscounts,
                appliedVouchers, status, editable, statusDisplay, subPaymentInfo, editedOrderCode,
                cancellable, created, totalTaxValues)
    }

    /**
     * Writes all 27 keys in the fixed order below, regardless of the order they were read in. Null
     * field values are passed on to the delegate adapters rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: OccOrderDto?) {
        // This adapter never writes a JSON null for a whole order; nullSafe() adds that handling
        // around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("entries")
        listOfCartEntryDtoAdapter.toJson(writer, value_.entries as List<OccCartEntryDto>?)
        writer.name("deliveryAddress")
        occAddressDtoAdapter.toJson(writer, value_.deliveryAddress)
        writer.name("timeWindow")
        occTimeWindowDtoAdapter.toJson(writer, value_.timeWindow)
        writer.name("paymentMode")
        stringAdapter.toJson(writer, value_.paymentMode)
        writer.name("deliveryMode")
        occDeliveryModeDtoAdapter.toJson(writer, value_.deliveryMode)
        writer.name("deliveryCost")
        occPriceDtoAdapter.toJson(writer, value_.deliveryCost)
        writer.name("subTotal")
        occPriceDtoAdapter.toJson(writer, value_.subTotal)
        writer.name("subtotalWithoutDiscount")
        occPriceDtoAdapter.toJson(writer, value_.subtotalWithoutDiscount)
        writer.name("extraAmountToBeReserved")
        occPriceDtoAdapter.toJson(writer, value_.extraAmountToBeReserved)
        writer.name("totalPriceWithExtraAmountToReserve")
        occPriceDtoAdapter.toJson(writer, value_.totalPriceWithExtraAmountToReserve)
        writer.name("totalProductPriceWithDiscounts")
        occPriceDtoAdapter.toJson(writer, value_.totalProductPriceWithDiscounts)
        writer.name("totalPriceWithTax")
        occPriceDtoAdapter.toJson(writer, value_.totalPriceWithTax)
        writer.name("pointOfService")
        occPointOfServiceDtoAdapter.toJson(writer, value_.pointOfService)
        writer.name("totalDiscounts")
        occPriceDtoAdapter.toJson(writer, value_.totalDiscounts)
        writer.name("totalPrice")
        occPriceDtoAdapter.toJson(writer, value_.totalPrice)
        writer.name("productDiscounts")
        occPriceDtoAdapter.toJson(writer, value_.productDiscounts)
        writer.name("appliedVouchers")
        listOfOccVoucherDtoAdapter.toJson(writer, value_.appliedVouchers as List<OccVoucherDto>?)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("editable")
        booleanAdapter.toJson(writer, value_.editable)
        writer.name("statusDisplay")
        stringAdapter.toJson(writer, value_.statusDisplay)
        writer.name("subPaymentInfo")
        stringAdapter.toJson(writer, value_.subPaymentInfo)
        writer.name("editedOrderCode")
        stringAdapter.toJson(writer, value_.editedOrderCode)
        writer.name("cancellable")
        booleanAdapter.toJson(writer, value_.cancellable)
        writer.name("created")
        instantAdapter.toJson(writer, value_.created)
        writer.name("totalTaxValues")
        listOfOccTaxValueDtoAdapter.toJson(writer, value_.totalTaxValues as List<OccTaxValueDto>?)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result, so the builder never grows: 21 characters
     * for "GeneratedJsonAdapter(", 11 for "OccOrderDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(")
                .append("OccOrderDto").append(')').toString()
    }
}
