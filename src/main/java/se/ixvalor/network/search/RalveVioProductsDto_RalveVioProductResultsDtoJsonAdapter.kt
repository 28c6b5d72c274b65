/*
 * Decodes the inner results object, which holds count, facets and items, and writes it back out.
 * All three are optional, so an absent or null key leaves that field null instead of failing. Each
 * list element is decoded by the element adapter Moshi resolves, so nesting depth is handled by
 * those adapters, not here. Unknown keys are skipped the same way as in the other adapters.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RalveVioProductsDto_RalveVioProductResultsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RalveVioProductsDto.RalveVioProductResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "facets", "items")

  /**
   * Despite its name, this adapter is typed Int? and built on the boxed Integer class, so a JSON
   * null count decodes to null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "count")

  /**
   * The List<FacetDto> type is built at runtime, so Moshi picks its collection adapter with the
   * FacetDto element adapter.
   */
  private val facetsListAdapter: JsonAdapter<List<FacetDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FacetDto::class.java),
      kotlin.collections.emptySet(), "facets")

  /**
   * Each list element is decoded by the adapter Moshi resolves for RalveVioProductDto, so unknown
   * item keys are skipped there too.
   */
  private val itemsListAdapter: JsonAdapter<List<RalveVioProductDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RalveVioProductDto::class.java),
      kotlin.collections.emptySet(), "items")

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("RalveVioProductsDto.RalveVioProductResultsDto").append(')') }

  /**
   * With input {"items":[]}, count and facets stay null and items is an empty list, which
   * toRalveVioProducts then maps to an empty product list.
   */
  public override fun fromJson(reader: JsonReader): RalveVioProductsDto.RalveVioProductResultsDto {
    var count: Int? = null
    var facets: List<FacetDto>? = null
    var items: List<RalveVioProductDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader)
        1 -> facets = facetsListAdapter.fromJson(reader)
        // If one item is malformed, for example pointPrice given as a string, the exception
        // propagates and the whole response fails to decode.
        2 -> items = itemsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RalveVioProductsDto.RalveVioProductResultsDto(
        count = count,
        facets = facets,
        items = items
    )
  }

  /**
   * Like the other adapters, this rejects a null value. It writes the three keys in the same order
   * as the options table.
   */
  public override fun toJson(writer: JsonWriter, value_: RalveVioProductsDto.RalveVioProductResultsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("facets")
    facetsListAdapter.toJson(writer, value_.facets)
    writer.name("items")
    itemsListAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
