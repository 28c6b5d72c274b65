package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ixvalor.network.occ.checkout.OccAddressDto

internal class OccPointOfServiceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccPointOfServiceDto>() {
    /**
     * The index of a name in this list is what selectName returns and what the when branches in
     * fromJson switch on, so adding or moving a name means updating both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "storeId",
            "address",
            "description",
            "displayName",
            "distanceKm",
            "formattedDistance",
            "geoPoint",
            "isFoodBagOnly",
            "pickupDeliveryModes",
            "pickupOpeningHours",
        )

    /**
     * One String adapter serves all six text fields, not only name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val addressAdapter: JsonAdapter<OccAddressDto?> =
        moshi.adapter(
            OccAddressDto::class.java,
            emptySet(),
            "address",
        )

    /**
     * The boxed Double type here, and the boxed Boolean type below, let a JSON null come back as
     * null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "distanceKm",
        )

    private val geoPointAdapter: JsonAdapter<OccGeoPointDto?> =
        moshi.adapter(
            OccGeoPointDto::class.java,
            emptySet(),
            "geoPoint",
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isFoodBagOnly",
        )

    private val nullableListOfOccDeliveryModeDtoAdapter: JsonAdapter<List<OccDeliveryModeDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OccDeliveryModeDto::class.java,
            ),
            emptySet(),
            "pickupDeliveryModes",
        )

    override fun fromJson(reader: JsonReader): OccPointOfServiceDto {
        var name: String? = null
        var storeId: String? = null
        var address: OccAddressDto? = null
        var description: String? = null
        var displayName: String? = null
        var distanceKm: Double? = null
        var formattedDistance: String? = null
        var geoPoint: OccGeoPointDto? = null
        var isFoodBagOnly: Boolean? = null
        var pickupDeliveryModes: List<OccDeliveryModeDto?>? = null
        var pickupOpeningHours: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its later value, and a missing key leaves its field
            // null.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> storeId = stringAdapter.fromJson(reader)
                2 -> address = addressAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> displayName = stringAdapter.fromJson(reader)
                5 -> distanceKm = doubleAdapter.fromJson(reader)
                6 -> formattedDistance = stringAdapter.fromJson(reader)
                7 -> geoPoint = geoPointAdapter.fromJson(reader)
                8 -> isFoodBagOnly = booleanAdapter.fromJson(reader)
                9 -> pickupDeliveryModes = nullableListOfOccDeliveryModeDtoAdapter.fromJson(reader)
                10 -> pickupOpeningHours = stringAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value must both be consumed so that the next pass of the
                    // loop starts at a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPointOfServiceDto(
            name = name,
            storeId = storeId,
            address = address,
            description = description,
            displayName = displayName,
            distanceKm = distanceKm,
            formattedDistance = formattedDistance,
            geoPoint = geoPoint,
            isFoodBagOnly = isFoodBagOnly,
            pickupDeliveryModes = pickupDeliveryModes,
            pickupOpeningHours = pickupOpeningHours,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OccPointOfServiceDto?,
    ) {
        // Null is rejected here. Callers that may pass null need the nullSafe() wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written even when null, but Moshi's JsonWriter drops a null value
        // together with its name unless serializeNulls is enabled.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("distanceKm")
        doubleAdapter.toJson(writer, value_.distanceKm)
        writer.name("formattedDistance")
        stringAdapter.toJson(writer, value_.formattedDistance)
        writer.name("geoPoint")
        geoPointAdapter.toJson(writer, value_.geoPoint)
        writer.name("isFoodBagOnly")
        booleanAdapter.toJson(writer, value_.isFoodBagOnly)
        writer.name("pickupDeliveryModes")
        nullableListOfOccDeliveryModeDtoAdapter.toJson(writer, value_.pickupDeliveryModes)
        writer.name("pickupOpeningHours")
        stringAdapter.toJson(writer, value_.pickupOpeningHours)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("OccPointOfServiceDto")
            append(')')
        }
}
