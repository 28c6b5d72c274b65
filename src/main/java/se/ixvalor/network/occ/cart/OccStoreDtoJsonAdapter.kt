/*
 * Reads and writes OccStoreDto as a six-member JSON object. The options table fixes the index of
 * each name, and the when branches in fromJson must use the same indices. Values go into one local
 * per field, and the DTO is built once the object ends. toJson writes all six names in options
 * order, reusing the same sub-adapters, so one instance serves both directions.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [OccStoreDto].
 *
 * @param moshi [Moshi] instance used to construct [JsonAdapter] for the subtypes.
 */
class OccStoreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccStoreDto>() {
    /**
     * Indices 0 to 5 follow this order; inserting or reordering a name shifts every branch in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "deliveryModes", "foodBagsOnly", "pointsOfService", "postcodes")


    /**
     * Shared by code and name, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val deliveryModesAdapter: JsonAdapter<List<OccDeliveryModeDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OccDeliveryModeDto::class.java),
            emptySet(), "deliveryModes"
        )
    /**
     * javaObjectType asks for the boxed Boolean, so the adapter's type can carry null rather than
     * a primitive.
     */
    private val foodBagsOnlyAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "foodBagsOnly")
    private val pointsOfServiceAdapter: JsonAdapter<List<OccPointOfServiceDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OccPointOfServiceDto::class.java),
            emptySet(), "pointsOfService"
        )
    private val postcodesAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "postcodes"
        )


    /**
     * Each field starts null and stays null when its member is missing, and for a repeated member
     * the last value wins. Unknown members are skipped, so they do not fail parsing.
     */
    override fun fromJson(reader: JsonReader): OccStoreDto {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var deliveryModes: List<OccDeliveryModeDto?>? = null
        var foodBagsOnly: Boolean? = null
        var pointsOfService: List<OccPointOfServiceDto?>? = null
        var postcodes: List<String?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    deliveryModes = deliveryModesAdapter.fromJson(reader)
                }
                3 -> {
                    foodBagsOnly = foodBagsOnlyAdapter.fromJson(reader)
                }
                4 -> {
                    pointsOfService = pointsOfServiceAdapter.fromJson(reader)
                }
                5 -> {
                    postcodes = postcodesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value is returned only after endObject has closed the object.
        return OccStoreDto(
            code,
            name,
            deliveryModes,
            foodBagsOnly,
            pointsOfService,
            postcodes,
        )
    }

    override fun toJson(writer: JsonWriter, value: OccStoreDto?) {
        // The check runs before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("deliveryModes")
        deliveryModesAdapter.toJson(writer, value.deliveryModes)
        writer.name("foodBagsOnly")
        foodBagsOnlyAdapter.toJson(writer, value.foodBagsOnly)
        writer.name("pointsOfService")
        pointsOfServiceAdapter.toJson(writer, value.pointsOfService)
        writer.name("postcodes")
        postcodesAdapter.toJson(writer, value.postcodes)
        writer.endObject()
    }

    /**
     * Capacity 33 is 21 characters of prefix, 11 of the type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
            .append("OccStoreDto")
            .append(')')
    }
}
