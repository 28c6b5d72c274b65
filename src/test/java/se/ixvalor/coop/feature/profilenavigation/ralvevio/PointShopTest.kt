/*
 * Signs in a member, opens the point shop from a home entry, and checks three things: the brand
 * list, the balance in the tabs screen's subtitle, and a search. The search should narrow to
 * matching products, and a query with no match should leave a single empty-state row. Every check
 * waits on laid-out views rather than fixed delays, because the lists fill asynchronously.
 * HomeScreens' setup and teardown bracket the test.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.pointshopsearch.RalveVioSearchItem
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.HomeScreens.allFragments
import testsupport.Screens

/** Home's "Använd poäng" opens the point shop, which lists the stand-in's brands and the member's balance, and searches it. */
@RunWith(RobolectricTestRunner::class)
class PointShopTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        HomeScreens.setUp()
        // Robolectric creates a manifest's providers only when asked; a device creates Picasso's at the app's start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() = HomeScreens.tearDown()

    @Test
    fun usePointsOpensThePointShopWithTheBrandsAndTheBalance() {
        // bertil: 640 points; the stand-in's point shop holds Stand-in (500 p), Biografen (1200 p), Kaffebaren (3000 p)
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val activity = HomeScreens.openEntry(compose, "Använd poäng")

        val tabs = HomeScreens.screen(activity)
        assertTrue(tabs.toString(), tabs is RalveVioTabFragment)
        // The shop is a child fragment of the tabs screen and can exist before its view does, so
        // the wait requires a view before the next line looks it up.
        BackendRule.idleUntil { allFragments(tabs!!).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(tabs!!).first { it is RalveVioFragment }
        val list = shop.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Once one brand's text is laid out, the adapter has its data; the assertion after still
        // checks all three brands and a price.
        BackendRule.idleUntil { "Kaffebaren" in Screens.laidOutTexts(list) }

        val shown = Screens.laidOutTexts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in", "Biografen", "Kaffebaren")))
        assertTrue(shown.toString(), "500 p" in shown)
        val balance = tabs.requireView().findViewById<TextView>(R.id.tv_subtitle)
        // The balance is matched as a substring of the subtitle, since the text around the number
        // is not asserted.
        BackendRule.idleUntil { "640" in balance.text.toString() }

        // the search sends the personalisation cookies that the start's choose call stored
        tabs.requireView().findViewById<View>(R.id.iv_search).performClick()
        // After the search tap, the current screen changes, so the search screen is fetched afresh
        // from HomeScreens.screen once its query field exists; the tabs reference would point at
        // the old screen.
        BackendRule.idleUntil { HomeScreens.screen(activity)?.view?.findViewById<EditText>(R.id.query) != null }
        val search = HomeScreens.screen(activity)!!.requireView()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        search.findViewById<EditText>(R.id.query).setText("bio")
        BackendRule.idleUntil { "En biobiljett" in Screens.laidOutTexts(results) }
        val found = Screens.laidOutTexts(results)
        assertTrue(found.toString(), found.containsAll(listOf("En biobiljett", "Biografen", "1200 p")) && "Kaffebaren" !in found)
        search.findViewById<EditText>(R.id.query).setText("zzz")
        // With no match, the adapter holds exactly one item, of type
        // RalveVioSearchItem.VIEW_TYPE_EMPTY. The lambda serves as the wait condition and is
        // asserted again after the wait.
        val onlyRow = { results.adapter!!.itemCount == 1 && results.adapter!!.getItemViewType(0) == RalveVioSearchItem.VIEW_TYPE_EMPTY }
        BackendRule.idleUntil(done = onlyRow)
        assertTrue(onlyRow())
    }
}
