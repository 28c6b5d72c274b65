/*
 * Reads and writes OccOrderHistoryItemDto JSON with Moshi, one key at a time. Delegate adapters
 * for strings, booleans, instants, prices, delivery modes and time windows are fetched once, at
 * construction. fromJson routes each recognised key to its delegate by options index and collects
 * the values in locals before building the DTO with named arguments. toJson writes all eleven keys
 * back in the same fixed order.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.time.Instant

import se.ixvalor.network.occ.cart.OccDeliveryModeDto
import se.ixvalor.network.occ.cart.OccPriceDto
import se.ixvalor.network.occ.checkout.OccTimeWindowDto

/**
 * Construction fails if the Moshi cannot supply any of the six delegate adapters, including the
 * one for Instant, which Moshi does not provide by default.
 */
class OccOrderHistoryItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccOrderHistoryItemDto>() {
    /**
     * A name's position here equals its branch number in fromJson, so "total" is 7; the list and
     * the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "code",
            "editable", "actualDeliveryDate", "placed", "status", "statusDisplay", "total",
            "totalPriceWithExtraAmountToReserve", "deliveryMode", "deliveryWindow")

    /**
     * Shared by guid, code, status and statusDisplay.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * The boxed Boolean class lets a JSON null for editable come through as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editable")

    /**
     * Shared by actualDeliveryDate and placed.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "actualDeliveryDate")

    /**
     * Shared by total and totalPriceWithExtraAmountToReserve.
     */
    private val occPriceDtoAdapter: JsonAdapter<OccPriceDto?> = moshi.adapter(OccPriceDto::class.java, emptySet(), "total")

    private val occDeliveryModeDtoAdapter: JsonAdapter<OccDeliveryModeDto?> = moshi.adapter(OccDeliveryModeDto::class.java, emptySet(), "deliveryMode")

    private val occTimeWindowDtoAdapter: JsonAdapter<OccTimeWindowDto?> = moshi.adapter(OccTimeWindowDto::class.java, emptySet(), "deliveryWindow")

    /**
     * Keys missing from the JSON leave their fields null, and judging them is left to toModel. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OccOrderHistoryItemDto {
        var guid: String? = null
        var code: String? = null
        var editable: Boolean? = null
        var actualDeliveryDate: Instant? = null
        var placed: Instant? = null
        var status: String? = null
        var statusDisplay: String? = null
        var total: OccPriceDto? = null
        var totalPriceWithExtraAmountToReserve: OccPriceDto? = null
        var deliveryMode: OccDeliveryModeDto? = null
        var deliveryWindow: OccTimeWindowDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Reads exactly one value per matched name, which keeps the reader aligned on the next
            // name.
            when (reader.selectName(this.options)) {
                0 -> guid = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> editable = booleanAdapter.fromJson(reader)
                3 -> actualDeliveryDate = instantAdapter.fromJson(reader)
                4 -> placed = instantAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader)
                6 -> statusDisplay = stringAdapter.fromJson(reader)
                7 -> total = occPriceDtoAdapter.fromJson(reader)
                8 -> totalPriceWithExtraAmountToReserve = occPriceDtoAdapter.fromJson(reader)
                9 -> deliveryMode = occDeliveryModeDtoAdapter.fromJson(reader)
                10 -> deliveryWindow = occTimeWindowDtoAdapter.fromJson(reader)
                -1 -> {
                    // skipName is needed because selectName does not consume an unmatched name;
                    // the value is then skipped whole, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments make this call independent of the constructor's parameter order, unlike
        // the positional construction in OccOrderDtoJsonAdapter.
        return OccOrderHistoryItemDto(
                guid = guid,
                code = code,
                editable = editable,
                actualDeliveryDate = actualDeliveryDate,
                placed = placed,
                status = status,
                statusDisplay = statusDisplay,
                total = total,
                totalPriceWithExtraAmountToReserve = totalPriceWithExtraAmountToReserve,
                deliveryMode = deliveryMode,
                deliveryWindow = deliveryWindow
        )
    }

    /**
     * Writes all eleven keys, passing null field values to the delegates instead of skipping them.
     * A null DTO itself is rejected unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OccOrderHistoryItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("editable")
        booleanAdapter.toJson(writer, value_.editable)
        writer.name("actualDeliveryDate")
        instantAdapter.toJson(writer, value_.actualDeliveryDate)
        writer.name("placed")
        instantAdapter.toJson(writer, value_.placed)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("statusDisplay")
        stringAdapter.toJson(writer, value_.statusDisplay)
        writer.name("total")
        occPriceDtoAdapter.toJson(writer, value_.total)
        writer.name("totalPriceWithExtraAmountToReserve")
        occPriceDtoAdapter.toJson(writer, value_.totalPriceWithExtraAmountToReserve)
        writer.name("deliveryMode")
        occDeliveryModeDtoAdapter.toJson(writer, value_.deliveryMode)
        writer.name("deliveryWindow")
        occTimeWindowDtoAdapter.toJson(writer, value_.deliveryWindow)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact result length: 21 characters for the prefix, 22 for the type
        // name and 1 for the parenthesis.
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("OccOrderHistoryItemDto").append(')').toString()
    }
}
