/*
 * Reads and writes the nested "results" object of a store search. It holds count, facets and
 * items, each decoded by its own delegate adapter and each left null when its key is missing.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StoreSearchResultDto_ResultsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreSearchResultDto.ResultsDto>() {
    /**
     * The index of each name here is its branch number in fromJson: 0 is count, 1 is facets and 2
     * is items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
        "facets", "items")

    private val countAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val facetsAdapter: JsonAdapter<List<FacetDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FacetDto::class.java),
          emptySet(), "facets")

    /**
     * Each list element is decoded by the adapter Moshi resolves for StoreItemDto, so every item
     * goes through that type's field-by-field parsing.
     */
    private val itemsAdapter: JsonAdapter<List<StoreItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreItemDto::class.java),
          emptySet(), "items")

    override fun fromJson(reader: JsonReader): StoreSearchResultDto.ResultsDto {
      var count: Int? = null
      var facets: List<FacetDto>? = null
      var items: List<StoreItemDto>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Unknown names are skipped together with their values, and a repeated key keeps only its
        // last value.
        when (reader.selectName(options)) {
          -1 -> {
            // * Unknown name, skip it *
            reader.skipName()
            reader.skipValue()
          }
          0 -> count = countAdapter.fromJson(reader)
          1 -> facets = facetsAdapter.fromJson(reader)
          2 -> items = itemsAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      return StoreSearchResultDto.ResultsDto(
          count = count,
          facets = facets,
          items = items
        )
    }

    /**
     * Writes all three keys in the order count, facets, items. A null DTO throws instead of being
     * written.
     */
    override fun toJson(writer: JsonWriter, dto: StoreSearchResultDto.ResultsDto?) {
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

    override fun toString(): String {
      // 53 is the exact length: 21 characters of the prefix, 31 of
      // "StoreSearchResultDto.ResultsDto" and 1 for ")".
      val sb = StringBuilder(53)
      sb.append("GeneratedJsonAdapter(").append("StoreSearchResultDto.ResultsDto").append(')')
      return sb.toString()
    }
}
