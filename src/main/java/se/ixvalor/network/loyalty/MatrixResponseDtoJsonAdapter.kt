/*
 * Reads and writes MatrixResponseDto as a JSON object with three keys. The nested levels array is
 * handed to an adapter built for List of MatrixLevelResponseDto, which in turn decodes each
 * element as a level object. fromJson fills locals and builds the DTO after the object closes, and
 * toJson writes the keys in a fixed order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MatrixResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MatrixResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "levels")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * The parameterized List type lets Moshi supply a list adapter whose elements are handled by the
   * MatrixLevelResponseDto adapter.
   */
  private val levelsAdapter: JsonAdapter<List<MatrixLevelResponseDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MatrixLevelResponseDto::class.java), emptySet(), "levels")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MatrixResponseDto").append(')') }

  /**
   * Absent keys leave their locals null. An unknown key is skipped together with its value, so
   * extra fields in the response are ignored.
   */
  public override fun fromJson(reader: JsonReader): MatrixResponseDto {
    var _id: Int? = null
    var _description: String? = null
    var _levels: List<MatrixLevelResponseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _id = intAdapter.fromJson(reader)
        1 -> _description = stringAdapter.fromJson(reader)
        2 -> _levels = levelsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatrixResponseDto(
        id = _id,
        description = _description,
        levels = _levels,
    )
  }

  /**
   * A null DTO throws, and a null levels list is passed to levelsAdapter as null rather than as an
   * empty array.
   */
  public override fun toJson(writer: JsonWriter, value_: MatrixResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("levels")
    levelsAdapter.toJson(writer, value_.levels)
    writer.endObject()
  }
}
