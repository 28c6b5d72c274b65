/*
 * Converts PharmaceuticalDataDto to and from JSON. Reading matches keys against a two-entry option
 * table. It sends the boolean to a boxed Boolean adapter and the nested object to the adapter
 * Moshi provides for PharmaceuticalTypeDto. Other keys are skipped. Writing emits isPharmaceutical
 * and then pharmaceuticalType.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER FOR: [PharmaceuticalDataDto]
 */
@Suppress("unused")
class PharmaceuticalDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PharmaceuticalDataDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "isPharmaceutical",
    "pharmaceuticalType"
  )

  /**
   * javaObjectType selects java.lang.Boolean rather than the primitive boolean, so this adapter
   * accepts a JSON null and a null property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPharmaceutical")

  private val pharmaceuticalTypeDtoAdapter: JsonAdapter<PharmaceuticalTypeDto?> = moshi.adapter(
      PharmaceuticalTypeDto::class.java, emptySet(), "pharmaceuticalType")

  override fun fromJson(reader: JsonReader): PharmaceuticalDataDto {
    reader.beginObject()
    var isPharmaceutical: Boolean? = null
    var pharmaceuticalType: PharmaceuticalTypeDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isPharmaceutical = booleanAdapter.fromJson(reader)
        }

        1 -> {
          // The nested object is delegated to the adapter resolved for PharmaceuticalTypeDto at
          // construction.
          pharmaceuticalType = pharmaceuticalTypeDtoAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown key: skipping its name and its value lets the loop resume at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PharmaceuticalDataDto(
        isPharmaceutical,
        pharmaceuticalType
    )
  }

  override fun toJson(writer: JsonWriter, value_: PharmaceuticalDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPharmaceutical")
    booleanAdapter.toJson(writer, value_.isPharmaceutical)
    writer.name("pharmaceuticalType")
    pharmaceuticalTypeDtoAdapter.toJson(writer, value_.pharmaceuticalType)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters of prefix, 21 of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PharmaceuticalDataDto").append(')')
  }
}
