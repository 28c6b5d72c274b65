/*
 * Converts a parsed search response into the app's RecipeSearchResult. toSearchResult reads the
 * results DTO twice: it flattens facet categories into facets whose searchable names come from
 * buildFacet, and it maps item DTOs through toSearchItem. Missing lists, counts and strings fall
 * back to empty values or zero instead of failing. Equality, hashing and text form depend on
 * results alone.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.recipe.RecipeSearchHit
import app.recipe.RecipeSearchResult
import se.ixvalor.data.recipes.RecipeSearchFacet

@JsonClass(generateAdapter = true)
class RecipesSearchResult(
  val results: ResultsDto,
) {
  fun toSearchResult(): RecipeSearchResult {
    // Only the first facet group is used; each category contributes its tags and their sub-tags
    val facets =
      results.facets?.firstOrNull()?.items
        ?.filterNotNull()
        ?.flatMap { categoryItem ->
          val category = buildFacet(categoryItem)
          // The category facet itself is never added to the list; it only lends its searchable
          // name as the prefix for its tags.
          val result = mutableListOf<RecipeSearchFacet>()
          categoryItem.categories?.forEach { tag ->
            val tagFacet = buildFacet(tag, category.searchableName)
            result.add(tagFacet)
            tag.categories?.forEach { subTag ->
              buildFacet(subTag, tagFacet.searchableName)
                .let(result::add)
            }
          }
          result
        }.orEmpty()

    val items =
      results.items
        ?.filterIsInstance<RecipeItemDto>()
        ?.map { it.toSearchItem() }
        ?.filterNot {
          // Drops hits whose id was missing or not numeric (toSearchItem maps these to -1) and
          // whose name was also absent or empty; a hit with only one of the two is kept.
          it.id == -1 && it.name.isEmpty()
        }.orEmpty()

    return RecipeSearchResult(
      totalCount = results.count ?: 0,
      items = items,
      facets = facets,
    )
  }

  private fun buildFacet(
    facetItem: FacetItemDto,
    parent: String? = null,
  ): RecipeSearchFacet {
    // Chains names with semicolons, so category "Dessert", tag "Cake" and sub-tag "Chocolate" give
    // "Dessert", "Dessert;Cake" and "Dessert;Cake;Chocolate"; the id is the hash of this string,
    // so equal paths get equal ids.
    val prefix = if (parent == null) "" else "$parent;"
    val searchableName = "$prefix${facetItem.item ?: ""}"

    return RecipeSearchFacet(
      id = searchableName.hashCode(),
      name = facetItem.item ?: "",
      searchableName = searchableName,
      totalHits = facetItem.count,
    )
  }

  private fun RecipeItemDto.toSearchItem(): RecipeSearchHit =
    RecipeSearchHit(
      id = this.id?.toIntOrNull() ?: -1,
      externalId = this.external_id?.toIntOrNull(),
      name = this.name ?: "",
      imageUrl = this.image_url,
      time = this.total_time,
      rating = this.average_rating,
    )

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RecipesSearchResult) {
      return false
    }
    if (results != other.results) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = results.hashCode()

  override fun toString(): String =
    "RecipesSearchResult(results=" + results + ")"
}
