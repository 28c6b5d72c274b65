/*
 * A category node whose superCategories hold the same type again, nesting to any depth.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperCategoriesDto(
    val code: String?,
    val name: String?,
    val superCategories: List<SuperCategoriesDto>?
)
