/*
 * Nullable category code and name, with recursively nested nullable super categories.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavCategoryDto(
    val code: String?,
    val name: String?,
    val superCategories: List<NavCategoryDto?>?,
)
