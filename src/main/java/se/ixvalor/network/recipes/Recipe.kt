/*
 * Carries a recipe as parsed from JSON, with every field nullable, and converts it into the
 * data-layer recipe. toDataRecipe acts as the validation step: it rejects records missing identity
 * or name. Otherwise it copies each field across and turns the nested part list into domain
 * objects.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonClass
import logging.Logger

/**
 * The generated Moshi adapter reads this class, and its property names serve as the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class Recipe(
    val id: Int?,
    val externalId: Int?,
    val name: String?,
    val cookingInstructions: String?,
    val numberOfServings: String?,
    val ovenTemperature: String?,
    val cookingTime: String?,
    val imageUrl: String?,
    val pageGuid: String?,
    val created: String?,
    val updated: String?,
    val yieldValue: Double?,
    val yieldUnit: String?,
    val yieldAlternative: String?,
    val alternativeTitle: String?,
    val totalTime: String?,
    val preparationTime: String?,
    val preamble: String?,
    val recipeCreator: String?,
    val tips: String?,
    val publicationDate: String?,
    val keywords: String?,
    val servingTips: String?,
    val energyValueKj: Double?,
    val energyValueKcal: Double?,
    val proteinPercent: Double?,
    val proteinGram: Double?,
    val carbPercent: Double?,
    val carbGram: Double?,
    val fatPercent: Double?,
    val fatGram: Double?,
    val saturatedFatGram: Double?,
    val saltGram: Double?,
    val url: String?,
    val recipePart: List<RecipePart?>?,
    val avgRating: Double?,
    val numberOfVotes: Int?
) {
    fun toDataRecipe(): se.ixvalor.data.recipes.Recipe? {
        // id, externalId and name are the only required fields; if any one is missing, the whole
        // recipe is logged and null is returned.
        if (id == null || externalId == null || name == null) {
            Logger.log("Missing required fields in Recipe: $this")
            return null
        }

        return se.ixvalor.data.recipes.Recipe(
            id = id,
            externalId = externalId,
            name = name,
            cookingInstructions = cookingInstructions,
            numberOfServings = numberOfServings,
            ovenTemperature = ovenTemperature,
            cookingTime = cookingTime,
            imageUrl = imageUrl,
            pageGuid = pageGuid,
            created = created,
            updated = updated,
            yieldValue = yieldValue,
            yieldUnit = yieldUnit,
            yieldAlternative = yieldAlternative,
            alternativeTitle = alternativeTitle,
            totalTime = totalTime,
            preparationTime = preparationTime,
            preamble = preamble,
            recipeCreator = recipeCreator,
            tips = tips,
            publicationDate = publicationDate,
            keywords = keywords,
            servingTips = servingTips,
            energyValueKj = energyValueKj,
            energyValueKcal = energyValueKcal,
            proteinPercent = proteinPercent,
            proteinGram = proteinGram,
            carbPercent = carbPercent,
            carbGram = carbGram,
            fatPercent = fatPercent,
            fatGram = fatGram,
            saturatedFatGram = saturatedFatGram,
            saltGram = saltGram,
            url = url,
            recipePart = recipePart?.mapNotNull { it?.toDomain() } ?: emptyList(),
            avgRating = avgRating,
            numberOfVotes = numberOfVotes
        )
    }
}
