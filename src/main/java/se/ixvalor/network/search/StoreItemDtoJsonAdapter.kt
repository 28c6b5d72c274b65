/*
 * Converts StoreItemDto to and from a JSON object by hand, in the shape Moshi's code generation
 * produces. The constructor looks up one delegate adapter per field type, once. fromJson walks the
 * object's keys, matches each against options and keeps the decoded value in a local, then builds
 * the DTO from those locals. toJson writes all fourteen keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ixvalor.network.mobileapi.StoreConcept
import se.ixvalor.network.mobileapi.StoreOpenHours

class StoreItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreItemDto>() {
    /**
     * Each key's position in this list is the number selectName returns, and the when branches in
     * fromJson depend on it. Reordering or inserting a name without renumbering the branches sends
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "id", "name", "concept", "address", "zip", "city", "phone",
        "weeklyOffersLink", "services", "openingHours", "latitude",
        "longitude", "ledgerAccountNumber")

    /**
     * This one string adapter is shared by all eight String fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

    private val conceptAdapter: JsonAdapter<StoreConcept?> =
      moshi.adapter(StoreConcept::class.java, emptySet(), "concept")

    /**
     * Types.newParameterizedType builds the List<String> type so the element type is still known
     * at runtime despite erasure.
     */
    private val servicesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "services")

    private val openingHoursAdapter: JsonAdapter<List<StoreOpenHours>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          StoreOpenHours::class.java), emptySet(), "openingHours")

    /**
     * javaObjectType requests the boxed java.lang.Double, so the adapter's type is nullable.
     * Latitude and longitude share it.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ledgerAccountNumber")

    /**
     * Every local starts as null, so an absent key leaves its field null and no key is required.
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): StoreItemDto {
      var type: String? = null
      var id: String? = null
      var name: String? = null
      var concept: StoreConcept? = null
      var address: String? = null
      var zip: String? = null
      var city: String? = null
      var phone: String? = null
      var weeklyOffersLink: String? = null
      var services: List<String>? = null
      var openingHours: List<StoreOpenHours>? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var ledgerAccountNumber: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns -1 for any name not in options. The name and its whole value, nested
        // content included, are then skipped, so extra keys do not break parsing.
        when (reader.selectName(options)) {
          -1 -> {
            // * Unknown name, skip it *
            reader.skipName()
            reader.skipValue()
          }
          0 -> type = stringAdapter.fromJson(reader)
          1 -> id = stringAdapter.fromJson(reader)
          2 -> name = stringAdapter.fromJson(reader)
          3 -> concept = conceptAdapter.fromJson(reader)
          4 -> address = stringAdapter.fromJson(reader)
          5 -> zip = stringAdapter.fromJson(reader)
          6 -> city = stringAdapter.fromJson(reader)
          7 -> phone = stringAdapter.fromJson(reader)
          8 -> weeklyOffersLink = stringAdapter.fromJson(reader)
          9 -> services = servicesAdapter.fromJson(reader)
          10 -> openingHours = openingHoursAdapter.fromJson(reader)
          11 -> latitude = doubleAdapter.fromJson(reader)
          12 -> longitude = doubleAdapter.fromJson(reader)
          13 -> ledgerAccountNumber = intAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      // Named arguments keep this call correct even if the constructor's parameter order changes.
      return StoreItemDto(
          type = type,
          id = id,
          name = name,
          concept = concept,
          address = address,
          zip = zip,
          city = city,
          phone = phone,
          weeklyOffersLink = weeklyOffersLink,
          services = services,
          openingHours = openingHours,
          latitude = latitude,
          longitude = longitude,
          ledgerAccountNumber = ledgerAccountNumber
        )
    }

    override fun toJson(writer: JsonWriter, dto: StoreItemDto?) {
        // A null DTO is refused rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether null values appear.
        writer.name("type")
        stringAdapter.toJson(writer, dto.type)
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("concept")
        conceptAdapter.toJson(writer, dto.concept)
        writer.name("address")
        stringAdapter.toJson(writer, dto.address)
        writer.name("zip")
        stringAdapter.toJson(writer, dto.zip)
        writer.name("city")
        stringAdapter.toJson(writer, dto.city)
        writer.name("phone")
        stringAdapter.toJson(writer, dto.phone)
        writer.name("weeklyOffersLink")
        stringAdapter.toJson(writer, dto.weeklyOffersLink)
        writer.name("services")
        servicesAdapter.toJson(writer, dto.services)
        writer.name("openingHours")
        openingHoursAdapter.toJson(writer, dto.openingHours)
        writer.name("latitude")
        doubleAdapter.toJson(writer, dto.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, dto.longitude)
        writer.name("ledgerAccountNumber")
        intAdapter.toJson(writer, dto.ledgerAccountNumber)
        writer.endObject()
    }

    override fun toString(): String {
      // The capacity 34 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 12
      // of "StoreItemDto" and 1 for ")".
      val sb = StringBuilder(34)
      sb.append("GeneratedJsonAdapter(").append("StoreItemDto").append(')')
      return sb.toString()
    }
}
