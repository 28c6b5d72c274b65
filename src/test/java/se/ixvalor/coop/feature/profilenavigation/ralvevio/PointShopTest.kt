package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeContainerFragment
import app.ixradex.ActivityComponentProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import testsupport.BackendRule

/** Job 67: home's "Använd poäng" opens the point shop, which lists the stand-in's brands and the member's balance. */
@RunWith(RobolectricTestRunner::class)
class PointShopTest {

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

    private fun laidOutTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return views(list).filterIsInstance<TextView>().map { it.text.toString() }
    }

    private fun allFragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }

    @Test
    fun usePointsOpensThePointShopWithTheBrandsAndTheBalance() {
        // bertil: 640 points; the stand-in's point shop holds Stand-in (500 p), Biografen (1200 p), Kaffebaren (3000 p)
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_home).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Använd poäng").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithText("Använd poäng").onFirst().performClick()
        MainRun.settle()

        val host = (activity.currentRoot() as HomeContainerFragment)
            .childFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment
        val tabs = host.childFragmentManager.primaryNavigationFragment
        assertTrue(tabs.toString(), tabs is RalveVioTabFragment)
        BackendRule.idleUntil { allFragments(tabs!!).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(tabs!!).first { it is RalveVioFragment }
        val list = shop.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { "Kaffebaren" in laidOutTexts(list) }

        val shown = laidOutTexts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in", "Biografen", "Kaffebaren")))
        assertTrue(shown.toString(), "500 p" in shown)
        val balance = tabs.requireView().findViewById<TextView>(R.id.tv_subtitle)
        BackendRule.idleUntil { "640" in balance.text.toString() }
    }
}
