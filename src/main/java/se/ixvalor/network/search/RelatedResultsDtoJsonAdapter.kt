/*
 * Moshi adapter for RelatedResultsDto. fromJson matches each key against the options table, sends
 * "count", "facets" and "items" to their own nested adapters and skips anything else; toJson
 * writes the three keys in the same order. No key is required, so an empty object yields a result
 * with every field null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RelatedResultsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelatedResultsDto>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is count, 1 is facets, 2 is
   * items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "facets", "items")

  private val countAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(), "count",
    )

  private val facetsAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "facets",
    )

  private val itemsAdapter: JsonAdapter<List<ItemDto>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, ItemDto::class.java),
      emptySet(),
      "items",
    )

  override fun fromJson(reader: JsonReader): RelatedResultsDto {
    var count: Int? = null
    var facets: List<String>? = null
    var items: List<ItemDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options; both the name and the value must be
      // skipped to keep the reader on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> count = countAdapter.fromJson(reader)
        1 -> facets = facetsAdapter.fromJson(reader)
        2 -> items = itemsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RelatedResultsDto(
      count = count,
      facets = facets,
      items = items,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    dto: RelatedResultsDto?,
  ) {
    // Null input throws rather than being written as a JSON null.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, dto.count)
    writer.name("facets")
    facetsAdapter.toJson(writer, dto.facets)
    writer.name("items")
    itemsAdapter.toJson(writer, dto.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("RelatedResultsDto").append(')')
  }
}
