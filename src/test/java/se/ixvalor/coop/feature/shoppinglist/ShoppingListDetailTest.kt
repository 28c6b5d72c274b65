/*
 * Robolectric tests of a shopping list's detail screen against the test backend. FirstList opens
 * the shopping lists, reads the first row's name and fetches that list's server copy by name. Its
 * property initialisers run in declaration order, so the wait for rows comes before name, and name
 * comes before list. Each test then opens the list and types, taps or edits in the UI. It checks
 * the outcome on the server through fetchShoppingList2 and, after reopening, on screen. Every test
 * ends by finishing the activity.
 */
package se.ixvalor.coop.feature.shoppinglist

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.shoppinglist.ui.ShoppingListDetailAdapter
import app.shoppinglist.ui.ShoppingListItemsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.holders
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglisteditproduct.ShoppingListEditProductActivity
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter

/** A list opened from the shopping lists shows its items; an item added there stays on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ShoppingListDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The shopping lists opened from the app's start; [open] opens the first of them, [list] is its server copy. */
    private class FirstList {
        // Opened when FirstList is built, so with(FirstList()) has already opened the lists and
        // loaded the server copy when the test body starts.
        val activity = RecipesRun.openShoppingLists().get()
        // A lambda, so each call reads the overview's current holders.
        private val rowOf = {
            activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
                .filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>()
        }
        val name = run {
            // The assertion runs during construction, so a list that never shows rows fails before
            // the test body.
            assertTrue(RecipesRun.idleUntil { rowOf().isNotEmpty() })
            rowOf().first().itemView.findViewById<TextView>(R.id.title).text.toString()
        }
        // The repository comes from this activity's component, so the test and the screens share
        // it.
        val repository = ActivityComponentProvider[activity].getShoppingListRepository()
        // Matched by name; if two lists share the name, the first one the server returns is used.
        val list = repository.fetchShoppingLists().blockingGet().first { it.name == name }
        // Set by open(). Calling rows or titles before open throws
        // UninitializedPropertyAccessException.
        lateinit var detail: ShoppingListDetailFragment

        // Taps the row matching name, not the first row, so reopening finds the same list.
        fun open() {
            assertTrue(RecipesRun.idleUntil { rowOf().isNotEmpty() })
            rowOf().first { it.itemView.findViewById<TextView>(R.id.title).text.toString() == name }.itemView.performClick()
            MainRun.settle()
            // Replaced on each open, so after reopening, detail points at the new fragment.
            detail = activity.shown() as ShoppingListDetailFragment
        }

        // Empty while the items fragment or its view is missing, so idleUntil can poll it.
        fun rows() = detail.childFragmentManager.fragments.filterIsInstance<ShoppingListItemsFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.holders().orEmpty()
            .filterIsInstance<ShoppingListDetailAdapter.ProductViewHolder>()

        fun titles() = rows().map { it.itemView.findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun aTappedListOpensWithItsItemsAndKeepsAnAddedOne() = with(FirstList()) {
        open()
        // Only unchecked products are expected among the rows.
        val expected = list.products.filter { it.isChecked != true }.map { it.name }
        assertTrue(expected.isNotEmpty())
        assertTrue(RecipesRun.idleUntil { titles().isNotEmpty() })
        // Matched with endsWith because titles put the quantity and unit before the name, as in "2
        // liter mjölk".
        assertTrue("${titles()} lacks one of $expected", expected.all { product -> titles().any { it.endsWith(product) } })

        // Typed with Done: it reaches the server's list, and is there with its unit once the list is opened again.
        detail.requireView().findViewById<EditText>(R.id.search_product_edit_text).apply { setText("2 l mjölk") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Fetched from the server on each call. "2 l mjölk" is expected stored as name "mjölk",
        // quantity "2" and unit "l".
        val added = { repository.fetchShoppingList2(list.id).blockingGet().products.firstOrNull { it.name == "mjölk" } }
        assertTrue(RecipesRun.idleUntil { added()?.let { it.quantity == "2" && it.unit == "l" } == true })
        // Back to the overview and open again, so the rows come from the list as loaded anew.
        activity.onBackPressed()
        MainRun.settle()
        open()
        // The unit is shown written out: the stored "l" reads "liter" in the row title.
        assertTrue("${titles()}", RecipesRun.idleUntil { "2 liter mjölk" in titles() })

        rows().first { it.itemView.findViewById<TextView>(R.id.title).text.toString() == "2 liter mjölk" }
            .itemView.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertTrue(RecipesRun.idleUntil { added()?.isChecked == true })
        activity.finish()
    }

    @Test
    fun aQuantityWithAZeroAfterTheCommaKeepsItsComma() = with(FirstList()) {
        open()

        // Typed as 1,05 kg: the chip offers it so, and a tap on it stores 1,05 on the server's list.
        detail.requireView().findViewById<EditText>(R.id.search_product_edit_text).setText("1,05 kg mjölk")
        // Suggestion chips whose text ends with "kg mjölk", read again on each call.
        val chips = {
            detail.requireView().findViewById<RecyclerView>(R.id.suggestions_recycler_view).holders()
                .map { it.itemView.findViewById<TextView>(R.id.chip_btn) }.filter { it.text.endsWith("kg mjölk") }
        }
        assertTrue(RecipesRun.idleUntil { chips().isNotEmpty() })
        // The chip keeps the typed "1,05", comma and zero included.
        assertEquals("1,05 kg mjölk", chips().first().text.toString())
        chips().first().performClick()
        val added = { repository.fetchShoppingList2(list.id).blockingGet().products.firstOrNull { it.name == "mjölk" } }
        assertTrue(RecipesRun.idleUntil { added() != null })
        // Quantity and unit are joined with a space: "1,05" and "kg" give "1,05 kg".
        assertEquals("1,05 kg", added()!!.let { "${it.quantity} ${it.unit}" })

        // Opened again, the row reads the stored quantity.
        activity.onBackPressed()
        MainRun.settle()
        open()
        assertTrue(RecipesRun.idleUntil { titles().any { it.endsWith("kg mjölk") } })
        // After reopening, the row's title is built from the stored quantity and unit.
        assertTrue("${titles()}", "1,05 kg mjölk" in titles())
        activity.finish()
    }

    @Test
    fun aRecipeProductRenamedWithGramAsItsUnitIsStoredInG() = with(FirstList()) {
        // The pasta belongs to a recipe (it has an external ingredient id), so a new name replaces it with a copy.
        val party = repository.fetchShoppingLists().blockingGet().first { it.products.any { product -> product.externalIngredientId != null } }
        // The first product with an external ingredient id in that list.
        val pasta = party.products.first { it.externalIngredientId != null }
        // The edit screen is built directly from newIntent with the list's id and the product,
        // without going through the list screen.
        val edit = Robolectric.buildActivity(ShoppingListEditProductActivity::class.java, ShoppingListEditProductActivity.newIntent(activity, party.id, pasta)).setup().get()
        edit.findViewById<EditText>(R.id.name).setText("pasta fusilli")
        edit.findViewById<View>(R.id.unit_btn).performClick()
        // The unit choices show in a popup, found through the application's latest popup window.
        val units = shadowOf(edit.application).latestPopupWindow.contentView as ListView
        // The unit is picked by its text "gram", not by position, so the order of the units
        // doesn't matter.
        units.performItemClick(null, (0 until units.adapter.count).first { units.adapter.getItem(it).toString() == "gram" }, 0)
        // Saves through the menu item, as a tap on the toolbar would.
        shadowOf(edit).clickMenuItem(R.id.menu_shopping_list_product_edit_save)

        // Saved as the edit screen converts it: gram is stored as g.
        val saved = { repository.fetchShoppingList2(party.id).blockingGet().products.firstOrNull { it.name == "pasta fusilli" } }
        assertTrue(RecipesRun.idleUntil { saved() != null })
        // The test sets only name and unit. The copy is expected stored with quantity "400" and
        // unit "g".
        assertEquals("400 g", saved()!!.let { "${it.quantity} ${it.unit}" })
        activity.finish()
    }
}
