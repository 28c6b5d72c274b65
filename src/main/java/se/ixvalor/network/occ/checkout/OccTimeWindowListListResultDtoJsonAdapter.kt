/*
 * Reads and writes OccTimeWindowListListResultDto as a JSON object with one key,
 * listOfTimeWindowListWsDTO. Its array is handled element by element by the list adapter fetched
 * from Moshi at construction. Other keys are skipped, a missing key leaves the list null, and a
 * null DTO passed to toJson throws.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccTimeWindowListListResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OccTimeWindowListListResultDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
       "listOfTimeWindowListWsDTO"
  )

  /**
   * Types.newParameterizedType builds the type List<OccTimeWindowListResultDto>, so Moshi returns
   * a list adapter that delegates each element to that DTO's own adapter.
   */
  private val listAdapter: JsonAdapter<List<OccTimeWindowListResultDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OccTimeWindowListResultDto::class.java), emptySet(), "listOfTimeWindowListWsDTO")

  override fun fromJson(reader: JsonReader): OccTimeWindowListListResultDto {
    reader.beginObject()
    var listOfTimeWindowListWsDTO: List<OccTimeWindowListResultDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> listOfTimeWindowListWsDTO = listAdapter.fromJson(reader)
        // Unknown name, skip it.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccTimeWindowListListResultDto(
      listOfTimeWindowListWsDTO = listOfTimeWindowListWsDTO,
    )
  }

  override fun toJson(writer: JsonWriter, value_: OccTimeWindowListListResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("listOfTimeWindowListWsDTO")

      listAdapter.toJson(writer, value_.listOfTimeWindowListWsDTO)
      endObject()
    }
  }

  /**
   * Capacity 52 equals the label length: 21 for the prefix, 30 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(")
    append("OccTimeWindowListListResultDto")
    append(')')
  }
}
