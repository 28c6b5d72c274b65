/*
 * Moshi adapter for RelatedQueriesDto: fromJson walks the object's keys, routes "count" and
 * "items" through nested adapters and skips any other key, and toJson writes both keys back in
 * that order. Neither field is required.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RelatedQueriesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelatedQueriesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "items")

  /**
   * Uses the boxed Integer type so that a null count decodes to null.
   */
  private val countAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(), "count",
    )

  private val itemsAdapter: JsonAdapter<List<ItemDto>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, ItemDto::class.java),
      emptySet(),
      "items",
    )

  /**
   * Keys absent from the input leave their field null; a repeated key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): RelatedQueriesDto {
    var count: Int? = null
    var items: List<ItemDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> count = countAdapter.fromJson(reader)
        1 -> items = itemsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RelatedQueriesDto(
      count = count,
      items = items,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    dto: RelatedQueriesDto?,
  ) {
    // Throws when given null instead of writing anything.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, dto.count)
    writer.name("items")
    itemsAdapter.toJson(writer, dto.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("RelatedQueriesDto").append(')')
  }
}
