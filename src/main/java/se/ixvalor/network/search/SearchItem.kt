package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

/**
 * One hit of a search: a product, a recipe or a store, told apart by its type.
 */
@JsonClass(generateAdapter = true)
sealed class SearchItem {
    abstract val type: String?
    abstract val id: String?
    abstract val name: String?
}
