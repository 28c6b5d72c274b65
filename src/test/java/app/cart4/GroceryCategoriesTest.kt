/*
 * Checks how category names map to sort positions. Case does not matter, and a name not in the
 * list takes the catch-all entry's index. The catch-all name itself and an empty name both sort
 * one place after that index.
 */
package app.cart4

import org.junit.Assert.assertEquals
import org.junit.Test

class GroceryCategoriesTest {

    @Test
    fun knownCategorySortsAtItsPlaceWhateverItsCase() {
        assertEquals(0, GroceryCategories.getCategoryIndex("Frukt och grönt"))
        assertEquals(7, GroceryCategories.getCategoryIndex("MEJERI"))
    }

    @Test
    fun unknownCategorySortsWithOtherAndExplicitOtherOrEmptySortsLast() {
        val other = GroceryCategories.CATEGORIES.indexOf("Övrigt")
        assertEquals(other, GroceryCategories.getCategoryIndex("Trädgård"))
        assertEquals(other + 1, GroceryCategories.getCategoryIndex("Övrigt"))
        assertEquals(other + 1, GroceryCategories.getCategoryIndex(""))
    }
}
