/*
 * Checks that spoken Swedish, after its number words become digits, is parsed into one result per
 * product with a quantity and a recognised type. Unrecognised pieces are filtered out before the
 * assertions.
 */
package app.shopping.parse

import app.models.ShoppingListProductItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IngredientParserTest {

    /**
     * Both name fields hold the given name, and the plural is optional; the other fields are zero,
     * null or false.
     */
    private fun product(name: String, plural: String?) =
        ShoppingListProductItem(0, null, false, name, name, plural, null, 0L)

    @Test
    fun spokenListIsSplitIntoAmountsUnitsAndProducts() {
        val products = listOf(product("mjölk", null), product("limpa", "limpor"))
        // Number words become digits first, so the parser sees "2" and "1" instead of words.
        val heard = SwedishNumberWords.convertWordsToNumbers("två liter mjölk och en limpa")

        val results = IngredientParser().parseShoppingInput(heard, products)
            .filter { it.speechRecognitionModelType != ItemType.UNRECOGNIZED }

        assertEquals(
            listOf(ItemType.AMOUNT_UNIT_PRODUCT, ItemType.AMOUNT_PRODUCT),
            results.map { it.speechRecognitionModelType },
        )
        assertEquals(listOf("mjölk", "limpa"), results.map { it.shoppingListProduct?.singularName })
        // Quantities are kept as digit strings.
        assertEquals(listOf("2", "1"), results.map { it.quantity })
    }
}
