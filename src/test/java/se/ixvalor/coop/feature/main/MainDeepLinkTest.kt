/*
 * Launches the main screen with various links and checks which tab gets selected and which screen
 * ends up in front. setUp resets the backend before each test and tearDown destroys the
 * activities. profileScreen launches a fresh main screen for each link and asks OrderScreens for
 * the profile tab's current screen, so one test can check several links in a row. Screens that
 * load data are polled with BackendRule.idleUntil before their views are read.
 */
package se.ixvalor.coop.feature.main

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.detail.DeepLinkNavFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recipe.nav.RecipeRootFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.brivoro.BrivoRoUspActivity
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderScreens
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.text
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioTabFragment
import shop.navigation.ShopNavigationFragment
import testsupport.BackendRule
import testsupport.Screens

/** A deep link given to the main screen opens its tab and the screen the link names. */
@RunWith(RobolectricTestRunner::class)
class MainDeepLinkTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The profile tab's screen that [link] opens. */
    private fun profileScreen(link: String) = OrderScreens().apply { activity = MainRun.launch(link) }.screen()

    @Test
    fun theMemberLinkOpensTheProfileTab() {
        val activity = MainRun.launch("app://shop.example/medlem")

        assertEquals(R.id.menu_main_profile, activity.selectedTab())
        // The profile tab's root in the fragment container is a DeepLinkNavFragment, as it also is
        // after a tap in MainTabsTest.
        assertTrue(activity.currentRoot() is DeepLinkNavFragment)
    }

    @Test
    fun aRecreatedScreenKeepsTheTabTheUserMovedToAfterTheLink() {
        val activity = MainRun.launch("app://shop.example/medlem")
        // The user moves to another tab after the link was handled. Recreating then checks that
        // the saved selection wins over the link still held in the intent.
        activity.selectBottomNavItem(R.id.menu_main_recipes)
        MainRun.settle()

        // recreate takes the activity through saving and restoring its state, as a configuration
        // change does.
        val recreated = MainRun.controllerOf(activity).recreate().get()
        MainRun.settle()

        assertEquals(R.id.menu_main_recipes, recreated.selectedTab())
        assertTrue(recreated.currentRoot() is RecipeRootFragment)
    }

    @Test
    fun theBecomeMemberLinkOpensTheMembershipPage() {
        val activity = MainRun.launch("app://shop.example/brivoro")

        // The membership page is an activity of its own, so the link shows up as a started intent
        // and not as a fragment.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == BrivoRoUspActivity::class.java.name })
    }

    @Test
    fun aMembersLinksOpenOrderHistoryAnOrdersDetailAndThePointShop() {
        // Order history and the point shop are member screens; LoginActivityTest shows that a
        // guest's order link opens sign-in instead.
        Screens.signIn("anna.andersson@example.se", "Losen123!")

        assertTrue(profileScreen("app://shop.example/mitt-coop/mina-bestallningar") is OrderHistoryOverviewFragment)
        // The order detail fills from the backend, so the order number is polled for before it is
        // asserted; !! fails the test if no screen came back.
        val detail = profileScreen("app://shop.example/mitt-coop/mina-bestallningar/detail?order_id=100000001&order_code=100000001")!!
        BackendRule.idleUntil { detail.view?.text(R.id.order_number) == "100000001" }
        assertEquals("100000001", detail.requireView().text(R.id.order_number))
        assertTrue(profileScreen("app://shop.example/medlem/poangshop") is RalveVioTabFragment)
        // a query value names the tab: the second one holds the bought vouchers
        val tabs = profileScreen("app://shop.example/medlem/poangshop?tab=1")!!.requireView().findViewById<TabLayout>(R.id.tabs)
        // The tab selection can land after the view exists, so it is polled; position 1 is the
        // second tab, as the query asked.
        BackendRule.idleUntil { tabs.selectedTabPosition == 1 }
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun aProductLinkShowsTheProductWithNameAndPrice() {
        val activity = MainRun.launch("app://shop.example/handla?id=7311871000017")
        // The product detail is the current fragment of the shop tab's root; either cast throws if
        // the link led elsewhere.
        val detail = (activity.currentRoot() as ShopNavigationFragment).currentFragment() as ProductDetailFragment
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills from the backend and laidOutTexts reads only rows already laid out, so
        // the name is polled for. The price must then match exactly, with its comma decimal and kr
        // suffix.
        BackendRule.idleUntil { Screens.laidOutTexts(list).any { it.startsWith("Hushållsost 26%") } }

        val shown = Screens.laidOutTexts(list)
        assertTrue(shown.toString(), shown.any { it.startsWith("Hushållsost 26%") })
        assertTrue(shown.toString(), "79,90 kr" in shown)
    }
}
