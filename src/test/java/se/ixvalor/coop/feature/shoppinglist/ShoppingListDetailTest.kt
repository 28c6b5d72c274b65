package se.ixvalor.coop.feature.shoppinglist

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.shoppinglist.ui.ShoppingListDetailAdapter
import app.shoppinglist.ui.ShoppingListItemsFragment
import org.junit.After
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
import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.tapWidget
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter
import se.ixvalor.coop.ui.Widget

/** Job 52: a list opened from the shopping lists shows its items. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ShoppingListDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun ShoppingListOverviewActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun RecyclerView.holders() = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }

    @Test
    fun aTappedListOpensWithItsItems() {
        val main = RecipesRun.openRecipesTab(signedIn = true)
        main.tapWidget(Widget.ShoppingListWidget)
        val activity = Robolectric.buildActivity(ShoppingListOverviewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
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
