package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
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
import auth.identity.BankIdProgressState
import testsupport.BackendRule

/** Job 68: after BankID, the profile menu's "Mina pengar" opens my money with the member's Matkonto, its balance and its transactions. */
@RunWith(RobolectricTestRunner::class)
class MyMoneyTest {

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
    fun myMoneyListsTheMembersAccountAndTransactions() {
        // bertil: the Matkonto ENG-2001 (187.50 kr available) with a Swish deposit and a purchase at "Stand-in Butiken"
        val app = ActivityComponentProvider[MainRun.context]
        app.getLoginManager().login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        val bankId = app.getBankIdRepository()
        val order = bankId.startBankIdSession().blockingGet()
        var polls = 0
        while (bankId.fetchBankIdSessionStatus(order.orderRef).blockingGet().getProgressState() != BankIdProgressState.COMPLETE && polls++ < 10) Unit

        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Mina pengar").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Mina pengar").onFirst().performClick()
        MainRun.settle()

        val host = (activity.currentRoot() as DeepLinkNavFragment).childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as MyMoneyFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val laidOut = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 6000)
            texts(list)
        }
        BackendRule.idleUntil { "Stand-in Butiken" in laidOut() && "187,50 kr" in laidOut() }

        assertTrue(laidOut().toString(), "Stand-in Butiken" in laidOut())
        assertTrue(laidOut().toString(), "187,50 kr" in laidOut())
        assertTrue(texts(screen.requireView()).toString(), "Matkonto" in texts(screen.requireView()))
    }
}
