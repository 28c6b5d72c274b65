/*
 * Checks how RecipeIngredient.displayText joins quantity, unit, name and the text before and after
 * it. It also checks that displayText is null for a blank name with nothing else set.
 */
package app.recipe

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecipeIngredientTest {

    /**
     * Only quantity, unit and the texts before and after vary. The name is fixed to "mjölk" and
     * the remaining constructor fields are null.
     */
    private fun ingredient(quantity: String?, unit: String?, pre: String? = null, post: String? = null) =
        RecipeIngredient(1, null, "mjölk", quantity, unit, null, pre, post, null, null, null, null, null)

    @Test
    fun displayTextJoinsQuantityUnitNameAndPreparation() {
        // A whole quantity drops its decimals ("2.0" shows as "2"), and a fraction uses a decimal
        // comma ("1.5" shows as "1,5"). A zero quantity with a blank unit leaves only the name.
        assertEquals("2 dl mjölk", ingredient("2.0", "dl").displayText)
        assertEquals("kall 1,5 dl mjölk, uppvärmd", ingredient("1.5", "dl", pre = "kall", post = ", uppvärmd").displayText)
        assertEquals("mjölk", ingredient("0", " ").displayText)
    }

    @Test
    fun blankIngredientHasNoDisplayTextOnlyWhenNameIsBlankToo() {
        assertNull(RecipeIngredient(1, null, " ", null, null, null, null, null, null, null, null, null, null).displayText)
    }
}
