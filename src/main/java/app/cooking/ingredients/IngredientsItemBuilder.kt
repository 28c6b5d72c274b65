/*
 * Flattens recipe parts into the ordered row list. An optional title comes first, then optional
 * servings, then each part's optional header followed by its ingredients, each marked checked when
 * its id is in checkedIds.
 */
package app.cooking.ingredients

import app.recipe.RecipePart

class IngredientsItemBuilder(
    private val recipeParts: List<RecipePart>,
    private val title: String?,
    private val servings: String?,
) {
    fun buildItems(checkedIds: Set<Int>): List<IngredientsItem> {
        return mutableListOf<IngredientsItem>().apply {

            if (title != null) {
                add(IngredientsItem.Title(title))
            }
            if (servings != null) {
                add(IngredientsItem.Servings(servings))
            }
            recipeParts.forEach {
                it.name?.let { name ->
                    add(IngredientsItem.SectionHeader(name))
                }
                // For example, a part named Sauce with ingredient ids 1 and 2, given checkedIds
                // {2}, yields SectionHeader(Sauce), Ingredient(1, false), Ingredient(2, true).
                addAll(it.ingredients.map { ingredient ->
                    IngredientsItem.Ingredient(
                        ingredient = ingredient,
                        isChecked = checkedIds.contains(ingredient.id)
                    )
                })
            }
        }
    }
}
