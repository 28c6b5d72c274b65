/*
 * Holds one recipe entry from a search result as a data class whose property names match the JSON
 * keys. Every property is nullable, so any key may be absent or null in the JSON. It is a
 * SearchItem and supplies that type's type, id and name.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with the adapter named RecipeItemDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class RecipeItemDto(
        override val type: String?,
        override val id: String?,
        override val name: String?,
        val external_id: String?,
        val cooking_instructions: String?,
        val oven_temperature: String?,
        val cooking_time: String?,
        val image_url: String?,
        val yield_value: Int?,
        val yield_unit: String?,
        val yield_alternative: String?,
        val alternative_title: String?,
        val total_time: String?,
        val preparation_time: String?,
        val preamble: String?,
        val tips: String?,
        val publication_date: String?,
        val keywords: String?,
        val serving_tips: String?,
        val protein_percent: Int?,
        val protein_gram: Int?,
        val carb_percent: Int?,
        val carb_gram: Int?,
        val fat_percent: Int?,
        val fat_gram: Int?,
        val saturated_fat_gram: Int?,
        val url: String?,
        val average_rating: Double?,
        val number_of_votes: Int?,
        val categories: List<String>?,
        val ingredients: List<String>?
) : SearchItem()
