/*
 * Checks the flat row list that IngredientsItemBuilder makes from recipe parts, a title and a
 * servings text, given the ids of ingredients already ticked.
 */
package app.cooking.ingredients

import app.recipe.RecipeIngredient
import app.recipe.RecipePart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cooking mode's ingredient checklist: rows in recipe order, ticked ingredients kept ticked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IngredientsItemBuilderTest {

    /**
     * Only the id and name vary, and every other field is fixed or null. Rows hold these same
     * objects, so the expected list can refer to them directly.
     */
    private fun ingredient(id: Int, name: String) =
        RecipeIngredient(id, null, name, "1", "st", null, null, null, null, null, null, null, null)

    @Test
    fun partsWithANameGetAHeaderAndCheckedIngredientsStayChecked() {
        val parts = listOf(
            RecipePart(1, 9, null, 1, listOf(ingredient(11, "lök"))),
            RecipePart(2, 9, "Sås", 2, listOf(ingredient(21, "grädde"), ingredient(22, "salt"))),
        )

        // setOf(22) ticks only salt, so that is the only row with true.
        val items = IngredientsItemBuilder(parts, "Köttbullar", "4 portioner").buildItems(setOf(22))

        // The expected order is title, then servings, then each part's ingredients. The first part
        // has no name and gets no header; the part named Sås gets a header before its rows.
        assertEquals(
            listOf(
                IngredientsItem.Title("Köttbullar"),
                IngredientsItem.Servings("4 portioner"),
                IngredientsItem.Ingredient(parts[0].ingredients[0], false),
                IngredientsItem.SectionHeader("Sås"),
                IngredientsItem.Ingredient(parts[1].ingredients[0], false),
                IngredientsItem.Ingredient(parts[1].ingredients[1], true),
            ),
            items,
        )
    }
}
