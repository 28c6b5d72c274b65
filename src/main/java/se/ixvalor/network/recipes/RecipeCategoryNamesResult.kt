/*
 * Holds the optional list of category name strings from JSON.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCategoryNamesResult(
    val NamePairs: List<String>?
)
