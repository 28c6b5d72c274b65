/*
 * Converts the wrapper object that holds replacement preferences to and from JSON under the single
 * key preferences. Each list element is handled by the adapter Moshi resolves for
 * OccCartReplacementRequestDto, while this adapter only checks that the list is present and not
 * null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OccCartReplacementRequestListDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OccCartReplacementRequestListDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preferences")

  private val listAdapter: JsonAdapter<List<OccCartReplacementRequestDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OccCartReplacementRequestDto::class.java),
          emptySet(), "preferences")

  override fun fromJson(reader: JsonReader): OccCartReplacementRequestListDto {
    var preferences: List<OccCartReplacementRequestDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A preferences value that is present but null fails immediately, while an empty array is
        // accepted and yields an empty list.
        0 -> {
          preferences = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "preferences", "preferences", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object is consumed, so an object without preferences, such as
    // {}, throws missingProperty here.
    return OccCartReplacementRequestListDto(
        preferences = preferences ?: throw Util.missingProperty("preferences", "preferences",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: OccCartReplacementRequestListDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferences")
    listAdapter.toJson(writer, dto.preferences)
    writer.endObject()
  }

  /**
   * Capacity 54 is 21 prefix characters, 32 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("OccCartReplacementRequestListDto").append(')')
  }
}
