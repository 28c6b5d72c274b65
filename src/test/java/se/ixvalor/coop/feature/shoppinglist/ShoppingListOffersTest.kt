/*
 * Robolectric tests of the offers and the recipe on the member's list "Fest". openFest opens the
 * shopping lists through RecipesRun, waits for the Fest row and taps it. offerRow and openOffer
 * then find an offer row in the items tab by product name and tap its image. Tests move with
 * clicks and the home menu item, call MainRun.settle after each step, and use activity.shown() to
 * tell which screen is on top. Removals are checked on the server copy through the shopping list
 * repository.
 */
package se.ixvalor.coop.feature.shoppinglist

import android.view.View
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.shoppinglist.ui.ShoppingListDetailAdapter
import app.shoppinglist.ui.ShoppingListItemsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.holders
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipeView
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail.ShoppingListPeldaLixContentDetailFragment
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter
import app.ixradex.ActivityComponentProvider
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import testsupport.Screens

/**
 * A list holding a partner offer, a weekly (DKE) offer and a recipe shows them; a tap on an offer's image opens
 * its detail, which shows the offer's content, and a tap on the recipe in the list's recipes tab opens the recipe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ShoppingListOffersTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The member's lists, from the recipes tab's shortcut, with the list "Fest" opened. */
    private fun openFest(): ShoppingListOverviewActivity {
        val activity = RecipesRun.openShoppingLists().get()
        // A lambda, so each call reads the overview's current holders.
        val rows = {
            activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
                .filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>()
        }
        // Waits until a row titled Fest is shown before tapping it.
        assertTrue(RecipesRun.idleUntil { rows().any { it.itemView.findViewById<TextView>(R.id.title).text == "Fest" } })
        rows().first { it.itemView.findViewById<TextView>(R.id.title).text == "Fest" }.itemView.performClick()
        MainRun.settle()
        return activity
    }

    /** The offer row titled [name] in the opened list's items tab, once shown. */
    private fun ShoppingListOverviewActivity.offerRow(name: String): ShoppingListDetailAdapter.OfferViewHolder? {
        // Null while another screen is on top, which keeps openOffer's wait polling.
        val detail = shown() as? ShoppingListDetailFragment ?: return null
        // Only the first items fragment is searched. It gives null when that fragment, its view or
        // a matching offer row is missing.
        return detail.childFragmentManager.fragments.filterIsInstance<ShoppingListItemsFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.holders().orEmpty()
            .filterIsInstance<ShoppingListDetailAdapter.OfferViewHolder>()
            .firstOrNull { it.itemView.findViewById<TextView>(R.id.product_name).text.toString() == name }
    }

    /** Taps the image of the offer row titled [name]. */
    private fun ShoppingListOverviewActivity.openOffer(name: String) {
        assertTrue(RecipesRun.idleUntil { offerRow(name) != null })
        // The tap goes to the image wrapper, which is what opens the offer's detail.
        offerRow(name)!!.itemView.findViewById<View>(R.id.image_wrapper).performClick()
        MainRun.settle()
    }

    @Test
    fun aListsOffersOpenTheirDetails() {
        val activity = openFest()
        activity.openOffer("Bryggkaffe")

        val partnerOffer = activity.shown() as ShoppingListPeldaLixContentDetailFragment
        // Reads every text under the partner offer's view at once, without waiting.
        val texts = Screens.texts(partnerOffer.requireView())
        assertTrue("$texts", "Bryggkaffe" in texts && "Gäller ett paket bryggkaffe mellanrost 450 g." in texts)

        // The home item returns to the list from the offer's detail.
        partnerOffer.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        MainRun.settle()
        activity.openOffer("Hushållsost")
        val weeklyOffer = activity.shown() as DkeOfferDetailFragment
        // The weekly offer's detail fills in later, so the test waits for its title.
        assertTrue(RecipesRun.idleUntil { "Hushållsost" in Screens.laidOutTexts(weeklyOffer.requireView()) })

        weeklyOffer.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        MainRun.settle()
        val detail = activity.shown() as ShoppingListDetailFragment
        // Selects the second tab, which is expected to hold ShoppingListRecipesFragment.
        Screens.views(detail.requireView()).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        MainRun.settle()
        // A lambda, so each poll finds the recipes fragment and its card again.
        val recipeCard = {
            detail.childFragmentManager.fragments.filterIsInstance<ShoppingListRecipesFragment>().firstOrNull()?.view
                ?.let { Screens.views(it) }.orEmpty().filterIsInstance<ShoppingListRecipeView>()
                .firstOrNull { "Pasta med tomatsås" in Screens.texts(it) }
        }
        assertTrue(RecipesRun.idleUntil { recipeCard() != null })
        recipeCard()!!.findViewById<View>(R.id.card).performClick()
        MainRun.settle()
        // The recipe screen is identified by its simple class name only.
        assertEquals("RecipeDetailFragment", activity.shown()!!.javaClass.simpleName)
        activity.finish()
    }

    @Test
    fun aPartnerOfferRemovedFromItsDetailLeavesTheList() {
        val activity = openFest()
        activity.openOffer("Bryggkaffe")
        val partnerOffer = activity.shown() as ShoppingListPeldaLixContentDetailFragment
        // Asks to remove the partner offer. The next step confirms with the dialog's positive
        // button.
        partnerOffer.onOptionsItemSelected(RoboMenuItem(R.id.menu_shopping_list_external_offer_content_detail_remove_offer))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val lists = ActivityComponentProvider[activity].getShoppingListRepository()
        // Waits until the list's detail is on top again before reading the server.
        assertTrue(RecipesRun.idleUntil { activity.shown() is ShoppingListDetailFragment })
        val fest = lists.fetchShoppingLists().blockingGet().first { it.name == "Fest" }
        // The partner offer is gone and the weekly offer is still there, so only the chosen offer
        // was removed.
        assertTrue(fest.offerProducts.none { it.offer is PeldaLixContent } && fest.offerProducts.any { it.offer is DkeOffer })
        activity.finish()
    }

    @Test
    fun aWeeklyOfferRemovedFromItsDetailLeavesTheList() {
        val activity = openFest()
        activity.openOffer("Hushållsost")
        val weeklyOffer = activity.shown() as DkeOfferDetailFragment
        // This confirm dialog is the androidx.appcompat AlertDialog, while the partner offer's is
        // the framework one. A cast to the other type throws.
        weeklyOffer.onOptionsItemSelected(RoboMenuItem(R.id.menu_dke_offer_detail_remove_offer_from_shopping_list))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val lists = ActivityComponentProvider[activity].getShoppingListRepository()
        val fest = { lists.fetchShoppingLists().blockingGet().first { it.name == "Fest" } }
        // Reads the server on each poll until no DKE offer remains.
        assertTrue(RecipesRun.idleUntil { fest().offerProducts.none { it.offer is DkeOffer } })
        // The partner offer must remain, so only the weekly offer was removed.
        assertTrue(fest().offerProducts.any { it.offer is PeldaLixContent })
        activity.finish()
    }
}
