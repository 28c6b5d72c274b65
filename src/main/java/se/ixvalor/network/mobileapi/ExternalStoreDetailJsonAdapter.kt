/*
 * Reads and writes ExternalStoreDetail as a JSON object with Moshi by matching fifteen keys to the
 * data class's constructor parameters. fromJson walks the object key by key and sends each
 * recognized name to a delegate adapter for its value type, holding values in locals until
 * endObject. toJson emits the same fifteen keys in a fixed order. Both directions depend on the
 * order of options matching the when branches.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExternalStoreDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalStoreDetail>() {
    /**
     * Index order here is the contract for the when in fromJson: selectName returns a key's
     * position, so "concept" yields 3. Inserting or reordering a key without renumbering the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ledgerAccountNumber", "name", "concept",
        "address", "phone", "weeklyOffersLink", "services",
        "openingHours", "futureIrregularOpeningHours", "latitude", "longitude",
        "isAvailableForDr", "postalCode", "city"
    )
    /**
     * Integer::class.java is the boxed Java type, for which Moshi's built-in adapter accepts JSON
     * null and yields null. One delegate per value type is reused for every field of that type.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ledgerAccountNumber")
    private val conceptAdapter: JsonAdapter<StoreConcept?> = moshi.adapter(StoreConcept::class.java, emptySet(), "concept")
    private val servicesAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "services")
    private val openingHoursAdapter: JsonAdapter<List<StoreOpenHours>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreOpenHours::class.java), emptySet(), "openingHours")
    /**
     * javaObjectType selects java.lang.Double and java.lang.Boolean rather than the primitives, so
     * these nullable fields still accept null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailableForDr")

    override fun fromJson(reader: JsonReader): ExternalStoreDetail {
        reader.beginObject()
        var id: Int? = null
        var ledgerAccountNumber: String? = null
        var name: String? = null
        var concept: StoreConcept? = null
        var address: String? = null
        var phone: String? = null
        var weeklyOffersLink: String? = null
        var services: List<String?>? = null
        var openingHours: List<StoreOpenHours>? = null
        var futureIrr: List<StoreOpenHours>? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var isAvailableForDr: Boolean? = null
        var postalCode: String? = null
        var city: String? = null
        // Every field starts null and stays null if its key is absent, so an empty object {} gives
        // an instance with all fifteen fields null. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; skipping both the name and
                    // the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = integerAdapter.fromJson(reader)
                1 -> ledgerAccountNumber = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> concept = conceptAdapter.fromJson(reader)
                4 -> address = stringAdapter.fromJson(reader)
                5 -> phone = stringAdapter.fromJson(reader)
                6 -> weeklyOffersLink = stringAdapter.fromJson(reader)
                7 -> services = servicesAdapter.fromJson(reader)
                8 -> openingHours = openingHoursAdapter.fromJson(reader)
                9 -> futureIrr = openingHoursAdapter.fromJson(reader)
                10 -> latitude = doubleAdapter.fromJson(reader)
                11 -> longitude = doubleAdapter.fromJson(reader)
                12 -> isAvailableForDr = booleanAdapter.fromJson(reader)
                13 -> postalCode = stringAdapter.fromJson(reader)
                14 -> city = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExternalStoreDetail(
            id = id,
            ledgerAccountNumber = ledgerAccountNumber,
            name = name,
            concept = concept,
            address = address,
            phone = phone,
            weeklyOffersLink = weeklyOffersLink,
            services = services,
            openingHours = openingHours,
            futureIrregularOpeningHours = futureIrr,
            latitude = latitude,
            longitude = longitude,
            isAvailableForDr = isAvailableForDr,
            postalCode = postalCode,
            city = city
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExternalStoreDetail?) {
        // Null input is rejected here; a caller that needs JSON null must use the nullSafe()
        // wrapper, which handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and whether null entries appear in the
        // output follows the writer's serializeNulls setting.
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("ledgerAccountNumber")
        stringAdapter.toJson(writer, value_.ledgerAccountNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("concept")
        conceptAdapter.toJson(writer, value_.concept)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("weeklyOffersLink")
        stringAdapter.toJson(writer, value_.weeklyOffersLink)
        writer.name("services")
        servicesAdapter.toJson(writer, value_.services)
        writer.name("openingHours")
        openingHoursAdapter.toJson(writer, value_.openingHours)
        writer.name("futureIrregularOpeningHours")
        openingHoursAdapter.toJson(writer, value_.futureIrregularOpeningHours)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("isAvailableForDr")
        booleanAdapter.toJson(writer, value_.isAvailableForDr)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is exactly the length of the result: a 21-character prefix, the 19-character
        // class name and the closing parenthesis.
        return StringBuilder(41)
        .append("GeneratedJsonAdapter(")
        .append("ExternalStoreDetail")
        .append(')')
        .toString()
    }
}
