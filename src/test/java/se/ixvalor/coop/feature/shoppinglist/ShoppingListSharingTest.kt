/*
 * Follows the shopping-list overview's household row to the sharing screen and checks that it
 * names the member and shows both headings. RecipesRun opens the lists, shown() returns the
 * fragment on display and holders() lists the bound view holders. After the tap, the same shown()
 * call must return the sharing fragment. Texts are gathered by scrolling each adapter position
 * into view, so rows beyond the first screen count too.
 */
package se.ixvalor.coop.feature.shoppinglist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.descendants
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.holders
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.ShoppingListSharingInfoFragment

/** From the shopping lists, the household row opens who the lists are shared with. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListSharingTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun theHouseholdRowShowsWhoTheListsAreSharedWith() {
        val controller = RecipesRun.openShoppingLists()
        val list = controller.get().shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The shared-with row arrives with the loaded data, so the test waits for it before
        // picking it.
        assertTrue(RecipesRun.idleUntil { list.holders().any { it is ShoppingListOverviewAdapter.SharedWithViewHolder } })

        val row = list.holders().first { it is ShoppingListOverviewAdapter.SharedWithViewHolder }
        row.itemView.findViewById<android.view.View>(R.id.btn).performClick()
        MainRun.settle()

        // Navigation replaces the shown fragment, so asking again gives the destination of the
        // tap.
        val sharing = controller.get().shown()
        assertTrue(sharing is ShoppingListSharingInfoFragment)
        val rows = sharing!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Every row's texts, scrolling each row into view.
        val texts = {
            (0 until (rows.adapter?.itemCount ?: 0)).flatMap { position ->
                rows.scrollToPosition(position)
                MainRun.settle()
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out, and that position then adds no texts instead of failing.
                rows.findViewHolderForAdapterPosition(position)?.itemView?.descendants()
                    ?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList().orEmpty()
            }
        }
        // The lambda runs again on each idle step, so rows that load later are seen.
        assertTrue(RecipesRun.idleUntil { "Anna Andersson" in texts() })
        assertTrue(controller.get().getString(R.string.shopping_list_share_list_shared_description) in texts())
        assertTrue(controller.get().getString(R.string.shopping_list_shared_with_title) in texts())
        // Ends the lists activity's lifecycle in order, in addition to closeAll in tearDown.
        controller.pause().stop().destroy()
    }
}
