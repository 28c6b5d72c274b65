/*
 * fromJson looks ahead on a copy of the reader to find the type without consuming anything, then
 * hands the whole object to the matching subtype adapter. toJson picks the adapter by the value's
 * runtime class.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads a search hit by its "type": product, recipe or store. A hit of another type is read as
 * null, so lists of hits keep only the kinds the app knows.
 */
class SearchItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchItem?>() {
  private val typeOptions: JsonReader.Options = JsonReader.Options.of("type")

  private val itemDtoAdapter: JsonAdapter<ItemDto> = moshi.adapter(ItemDto::class.java)

  private val recipeItemDtoAdapter: JsonAdapter<RecipeItemDto> = moshi.adapter(RecipeItemDto::class.java)

  private val storeItemDtoAdapter: JsonAdapter<StoreItemDto> = moshi.adapter(StoreItemDto::class.java)

  override fun fromJson(reader: JsonReader): SearchItem? {
    // A JSON null is consumed and returned as null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var type: String? = null
    // peekJson gives an independent reader, so the real one stays at the object's start for the
    // chosen adapter; use closes the copy.
    reader.peekJson().use { peeked ->
      peeked.beginObject()
      while (peeked.hasNext()) {
        // selectName returns 0 for "type" and -1 otherwise. For {"id":"1","type":"recipe"}, "id"
        // gives -1, so its name and value are skipped; "type" gives 0 with a string, so the type
        // is "recipe".
        val index = peeked.selectName(typeOptions)
        if (index == 0 && peeked.peek() == JsonReader.Token.STRING) {
          type = peeked.nextString()
          break
        }
        // Index 0 has already consumed its name, so only another name needs skipName; a non-string
        // type value is skipped, and the search goes on.
        if (index != 0) peeked.skipName()
        peeked.skipValue()
      }
    }
    return when (type) {
      "product" -> itemDtoAdapter.fromJson(reader)
      "recipe" -> recipeItemDtoAdapter.fromJson(reader)
      "store" -> storeItemDtoAdapter.fromJson(reader)
      else -> {
        // The unread object is skipped whole, so the reader stays in step for the next element.
        reader.skipValue()
        null
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchItem?) {
    // Null and each of the three subtypes get their own writer.
    when (value_) {
      null -> writer.nullValue()
      is ItemDto -> itemDtoAdapter.toJson(writer, value_)
      is RecipeItemDto -> recipeItemDtoAdapter.toJson(writer, value_)
      is StoreItemDto -> storeItemDtoAdapter.toJson(writer, value_)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchItem)"
}
