/*
 * Holds a nullable favoriteStores list, read and written by a generated Moshi adapter.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNewFavoriteStoresResultWrapper(
    val favoriteStores: List<ParentExternalStore>?
)
