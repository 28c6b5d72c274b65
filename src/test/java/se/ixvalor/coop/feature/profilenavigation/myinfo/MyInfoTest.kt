package se.ixvalor.coop.feature.profilenavigation.myinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.detail.DeepLinkNavFragment
import app.ixradex.ActivityComponentProvider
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

/** Job 71: the profile menu's "Mina uppgifter" lists the signed-in member's e-mail and delivery addresses. */
@RunWith(RobolectricTestRunner::class)
class MyInfoTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myInfoListsTheMembersEmailAndAddress() {
        ActivityComponentProvider[MainRun.context].getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Mina uppgifter").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mina uppgifter").performClick()
        MainRun.settle()

        val host = (activity.currentRoot() as DeepLinkNavFragment).childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val list = (host.childFragmentManager.primaryNavigationFragment as MyInfoFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val laidOut = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            texts(list)
        }
        BackendRule.idleUntil { "Storgatan 10" in laidOut() }

        assertTrue(laidOut().toString(), "anna.andersson@example.se" in laidOut())
        assertTrue(laidOut().toString(), "Storgatan 10" in laidOut())
    }
}
