package se.ixvalor.coop.feature.profilenavigation.mypoints

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.mypoints.PointsInfoActivity
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.MyPointsDetailFragment
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.Screens
import java.time.LocalDate

/** Home's points overview button opens my points, with the member's balance and this month's point transactions. */
@RunWith(RobolectricTestRunner::class)
class MyPointsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = HomeScreens.setUp()

    @After
    fun tearDown() = HomeScreens.tearDown()

    @Test
    fun thePointsCardOpensMyPointsWithTheMembersTransactions() {
        // bertil: 640 points, one purchase of 640 points six days ago at Stand-in Supermarket Göteborg
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val activity = HomeScreens.openEntry(compose, "Poängöversikt")

        val screen = HomeScreens.screen(activity)
        assertTrue(screen.toString(), screen is MyPointsDetailFragment)
        val list = screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list opens on this month; a purchase six days ago may fall in the month before.
        if (LocalDate.now().minusDays(6).month != LocalDate.now().month) {
            BackendRule.idleUntil { Screens.laidOut(list).any { it.id == R.id.previous } }
            Screens.laidOut(list).first { it.id == R.id.previous }.performClick()
            MainRun.settle()
        }
        BackendRule.idleUntil { "Stand-in Supermarket Göteborg" in Screens.laidOutTexts(list) }

        val shown = Screens.laidOutTexts(list)
        assertTrue(shown.toString(), "Stand-in Supermarket Göteborg" in shown)
        assertTrue(shown.toString(), shown.any { it.replace(Regex("\\D"), "") == "640" && "poäng" in it })

        // Its info button opens how points work, with its headings and the read-more link.
        screen.requireView().findViewById<View>(R.id.iv_info).performClick()
        val info = Robolectric.buildActivity(PointsInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val texts = Screens.texts(info.window.decorView)
        assertTrue(texts.toString(), "Så samlar du poäng" in texts && "Läs mer på shop.example" in texts)
    }
}
