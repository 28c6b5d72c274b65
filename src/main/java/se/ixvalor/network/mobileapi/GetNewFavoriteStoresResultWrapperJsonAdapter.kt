/*
 * Reads and writes GetNewFavoriteStoresResultWrapper as a JSON object with one "favoriteStores"
 * key. Unlike the stores wrapper, nothing is required: a missing key, an explicit null, or an
 * object with only unknown keys all yield favoriteStores = null.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetNewFavoriteStoresResultWrapperJsonAdapter(moshi: Moshi): JsonAdapter<GetNewFavoriteStoresResultWrapper>() {
    override fun fromJson(reader: JsonReader): GetNewFavoriteStoresResultWrapper {
        var favoriteStores: List<ParentExternalStore>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nullable list adapter lets a JSON null through without throwing, so
                // favoriteStores keeps null.
                0 -> favoriteStores = favoriteStoresAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNewFavoriteStoresResultWrapper(
            favoriteStores = favoriteStores,
        )
    }

    override fun toJson(writer: JsonWriter, wrapper: GetNewFavoriteStoresResultWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoriteStores")
        // The key name is written even when the list is null; the null is handed to the nested
        // adapter.
        favoriteStoresAdapter.toJson(writer, wrapper.favoriteStores)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetNewFavoriteStoresResultWrapper)"
    private val options: JsonReader.Options = JsonReader.Options.of("favoriteStores")
    /**
     * Each ParentExternalStore element is converted by whatever adapter Moshi resolves for that
     * type.
     */
    private val favoriteStoresAdapter: JsonAdapter<List<ParentExternalStore>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentExternalStore::class.java), emptySet(), "favoriteStores")
}
