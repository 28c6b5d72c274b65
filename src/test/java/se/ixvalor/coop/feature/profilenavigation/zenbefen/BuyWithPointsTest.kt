package se.ixvalor.coop.feature.profilenavigation.zenbefen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeContainerFragment
import app.ixradex.ActivityComponentProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.bankid.BankIdActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment
import testsupport.BackendRule

/** Job 67: a point shop product can be bought (BankID signing starts) only when the member's points suffice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BuyWithPointsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        remoteConfig(mapOf("home_enabled" to "true"))
    }

    @After
    fun tearDown() {
        MainRun.closeAll()
        remoteConfig(emptyMap())
    }

    private fun remoteConfig(values: Map<String, String>) {
        FirebaseRemoteConfig.setServerValues(values)
        runBlocking { ActivityComponentProvider[MainRun.context].getRemoteConfigRepository().fetchRemoteConfigs() }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun screen(activity: MainActivity): Fragment =
        ((activity.currentRoot() as HomeContainerFragment).childFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun allFragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }

    /** Taps the row of [list] that shows [text], once the list shows it. */
    private fun tapRow(list: RecyclerView, text: String) {
        BackendRule.idleUntil { views(list).any { it is TextView && it.text.toString() == text } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).any { it is TextView && it.text.toString() == text } }
        row.performClick()
        MainRun.settle()
    }

    /** Opens the point shop's [brand] and then its product [headline]. */
    private fun openProduct(activity: MainActivity, brand: String, headline: String) {
        BackendRule.idleUntil { allFragments(screen(activity)).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(screen(activity)).first { it is RalveVioFragment && it.view != null }
        tapRow(shop.requireView().findViewById(R.id.recycler_view), brand)
        tapRow(screen(activity).requireView().findViewById(R.id.recycler_view), headline)
        BackendRule.idleUntil { compose.onAllNodesWithText("Köp med poäng").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Starts the app and opens the point shop from home's "Använd poäng". */
    private fun openShop(): MainActivity {
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_home).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Använd poäng").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Använd poäng").onFirst().performClick()
        MainRun.settle()
        return activity
    }

    @Test
    fun buyingStartsBankIdOnlyWhenThePointsSuffice() {
        // bertil: 640 points; Kaffebaren's coffee card costs 3000 points, the Stand-in bonus cheque 500
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        openProduct(openShop(), "Kaffebaren", "10 koppar kaffe")
        BackendRule.idleUntil { compose.onAllNodesWithText("Du behöver", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Köp med poäng").assertIsNotEnabled()
        MainRun.closeAll()

        val activity = openShop()
        openProduct(activity, "Stand-in", "50 kr att handla för")
        BackendRule.idleUntil { compose.onAllNodesWithText("Ditt saldo", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Köp med poäng").assertIsEnabled().performClick()
        MainRun.settle()
        assertEquals(BankIdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
