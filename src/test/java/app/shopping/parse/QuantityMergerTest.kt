/*
 * Feeds parsed speech into QuantityMerger.mergeItems and checks how items for the same product
 * combine. Volumes add up and weights add up, each shown in a larger unit. An item without a
 * number counts as one, and commands and unknown words never become rows. The product list holds
 * both mjölk and mjöl, which share a prefix, so matching has to tell them apart.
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
class QuantityMergerTest {

    private val products = listOf(
        ShoppingListProductItem(0, null, false, "mjölk", "mjölk", null, null, 0L),
        ShoppingListProductItem(0, null, false, "mjöl", "mjöl", null, null, 0L),
        ShoppingListProductItem(0, null, false, "limpa", "limpa", "limpor", null, 0L),
    )

    /**
     * Runs the same path as the app: number words to digits, then parsing against the three
     * products.
     */
    private fun heard(words: String) =
        IngredientParser().parseShoppingInput(SwedishNumberWords.convertWordsToNumbers(words), products)

    @Test
    fun volumesOfTheSameProductAreAddedUpInTheLargestFittingUnit() {
        // 5 dl is 0.5 l and 50 cl is 0.5 l, so the single merged row is 1.0 l.
        val merged = QuantityMerger.mergeItems(heard("5 dl mjölk och 50 cl mjölk"))

        assertEquals(1, merged.size)
        assertEquals("l", merged[0].unit)
        assertEquals(1.0f, merged[0].quantityAsFloat, 0.001f)
    }

    @Test
    fun weightsAreAddedUpAndVolumeAndWeightStayApart() {
        // 1 kg plus 2 hg (0.2 kg) gives 1.2 kg of mjöl. The 2 l of mjölk stays a separate row,
        // because volume and weight are never added together.
        val merged = QuantityMerger.mergeItems(heard("1 kg mjöl och 2 hg mjöl och 2 liter mjölk"))

        assertEquals(listOf("mjöl", "mjölk"), merged.map { it.shoppingListProduct?.singularName })
        assertEquals("kg", merged[0].unit)
        assertEquals(1.2f, merged[0].quantityAsFloat, 0.001f)
        assertEquals("2 l mjölk", merged[1].displayText)
    }

    @Test
    fun anItemWithoutANumberCountsAsOnePiece() {
        // One bare "limpa" plus two gives 3, shown with the plural name.
        val merged = QuantityMerger.mergeItems(heard("limpa och två limpor"))

        assertEquals(1, merged.size)
        assertEquals(ItemType.AMOUNT_PRODUCT, merged[0].speechRecognitionModelType)
        assertEquals("3 limpor", merged[0].displayText)
    }

    @Test
    fun spokenCommandsAndUnknownWordsNeverBecomeRows() {
        // "ångra" and "klar" come back as commands and "banan" is not in the product list. The
        // milk phrase is filtered out below, so only these three types are compared, in order.
        val heard = heard("två liter mjölk ångra banan klar")

        assertEquals(
            listOf(ItemType.REMOVE_COMMAND, ItemType.UNRECOGNIZED, ItemType.COMPLETE_COMMAND),
            heard.map { it.speechRecognitionModelType }.filter { it != ItemType.AMOUNT_UNIT_PRODUCT },
        )
        // Only the milk becomes a row after merging.
        assertEquals(listOf("2 l mjölk"), QuantityMerger.mergeItems(heard).map { it.displayText })
    }
}
