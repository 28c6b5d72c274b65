package se.ixvalor.coop.feature.profilenavigation.mypoints

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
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
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.MyPointsDetailFragment
import testsupport.BackendRule
import java.time.LocalDate

/** Job 64: home's points overview button opens my points, with the member's balance and this month's point transactions. */
@RunWith(RobolectricTestRunner::class)
class MyPointsTest {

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

    private fun laidOutViews(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return views(list)
    }

    private fun laidOutTexts(list: RecyclerView): List<String> =
        laidOutViews(list).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun thePointsCardOpensMyPointsWithTheMembersTransactions() {
        // bertil: 640 points, one purchase of 640 points six days ago at Stand-in Supermarket Göteborg
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_home).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Poängöversikt").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithText("Poängöversikt").onFirst().performClick()
        MainRun.settle()

        val host = (activity.currentRoot() as HomeContainerFragment)
            .childFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen.toString(), screen is MyPointsDetailFragment)
        val list = screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list opens on this month; a purchase six days ago may fall in the month before.
        if (LocalDate.now().minusDays(6).month != LocalDate.now().month) {
            BackendRule.idleUntil { laidOutViews(list).any { it.id == R.id.previous } }
            laidOutViews(list).first { it.id == R.id.previous }.performClick()
            MainRun.settle()
        }
        BackendRule.idleUntil { "Stand-in Supermarket Göteborg" in laidOutTexts(list) }

        val shown = laidOutTexts(list)
        assertTrue(shown.toString(), "Stand-in Supermarket Göteborg" in shown)
        assertTrue(shown.toString(), shown.any { it.replace(Regex("\\D"), "") == "640" && "poäng" in it })
    }
}
