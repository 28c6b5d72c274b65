/*
 * Converts PayloadDto to and from JSON. A string adapter reads the type key. The nested data
 * object goes to the adapter Moshi provides for DataDto. Unknown keys are skipped, absent keys
 * yield null, and toJson writes type and then data.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER FOR: [PayloadDto]
 */
@Suppress("unused")
class PayloadDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayloadDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "data"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Both adapters are looked up once at construction, so Moshi must be able to supply a DataDto
   * adapter when this adapter is created.
   */
  private val dataDtoAdapter: JsonAdapter<DataDto?> = moshi.adapter(DataDto::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): PayloadDto {
    reader.beginObject()
    var type: String? = null
    var data: DataDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
        }

        1 -> {
          // A repeated data key replaces the object parsed earlier.
          data = dataDtoAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PayloadDto(
        type,
        data
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayloadDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataDtoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PayloadDto").append(')')
  }
}
