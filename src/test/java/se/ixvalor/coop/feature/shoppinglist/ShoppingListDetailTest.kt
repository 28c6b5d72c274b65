package se.ixvalor.coop.feature.shoppinglist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.shoppinglist.ui.ShoppingListDetailAdapter
import app.shoppinglist.ui.ShoppingListItemsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.holders
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter

/** Job 52: a list opened from the shopping lists shows its items. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ShoppingListDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun aTappedListOpensWithItsItems() {
        val activity = RecipesRun.openShoppingLists().get()
        val overview = { activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        val rowOf = { overview().holders().filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>() }
        assertTrue(RecipesRun.idleUntil { rowOf().isNotEmpty() })

        val row = rowOf().first()
        val name = row.itemView.findViewById<TextView>(R.id.title).text.toString()
        val list = ActivityComponentProvider[activity].getShoppingListRepository().fetchShoppingLists().blockingGet().first { it.name == name }
        row.itemView.performClick()
        MainRun.settle()

        val detail = activity.shown() as ShoppingListDetailFragment
        val titles = {
            val items = detail.childFragmentManager.fragments.filterIsInstance<ShoppingListItemsFragment>().firstOrNull()
            items?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.holders().orEmpty()
                .filterIsInstance<ShoppingListDetailAdapter.ProductViewHolder>()
                .map { it.itemView.findViewById<TextView>(R.id.title).text.toString() }
        }
        val expected = list.products.filter { it.isChecked != true }.map { it.name }
        assertTrue(expected.isNotEmpty())
        assertTrue(RecipesRun.idleUntil { titles().isNotEmpty() })
        assertTrue("${titles()} lacks one of $expected", expected.all { product -> titles().any { it.endsWith(product) } })
        activity.finish()
    }
}
