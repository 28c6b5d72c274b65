/*
 * Reads and writes OccTimeWindowListResultDto as a JSON object whose single key,
 * timeWindowListWsDTO, holds an array of OccTimeWindowDto. Each element is decoded by the list
 * adapter that Moshi builds at construction. Unknown keys are skipped, a missing key leaves the
 * list null, and toJson throws on a null DTO.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccTimeWindowListResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OccTimeWindowListResultDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
       "timeWindowListWsDTO"
  )

  private val listAdapter: JsonAdapter<List<OccTimeWindowDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OccTimeWindowDto::class.java), emptySet(), "timeWindowListWsDTO")

  override fun fromJson(reader: JsonReader): OccTimeWindowListResultDto {
    reader.beginObject()
    // Holds the value read under the key timeWindowListWsDTO even though the local name differs.
    // If the key repeats, the last array wins.
    var arrivalTimeWindowListWsDTO: List<OccTimeWindowDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> arrivalTimeWindowListWsDTO = listAdapter.fromJson(reader)
        // Unknown name, skip it.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccTimeWindowListResultDto(
      timeWindowListWsDTO = arrivalTimeWindowListWsDTO,
    )
  }

  override fun toJson(writer: JsonWriter, value_: OccTimeWindowListResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("timeWindowListWsDTO")

      listAdapter.toJson(writer, value_.timeWindowListWsDTO)
      endObject()
    }
  }

  /**
   * Capacity 48: 21 prefix characters, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(")
    append("OccTimeWindowListResultDto")
    append(')')
  }
}
