package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.detail.DeepLinkNavFragment
import app.ixradex.ActivityComponentProvider
import auth.identity.BankIdProgressState
import entercard.OpenEntercardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import testsupport.BackendRule

/** Job 45: my money's card-history row asks to install the card app (not installed) and opens its store page. */
@RunWith(RobolectricTestRunner::class)
class OpenEntercardTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun theCardRowOffersTheCardAppAndOpensItsStorePage() {
        // disa: one Entercard credit card engagement (ENG-4001)
        val app = ActivityComponentProvider[MainRun.context]
        app.getLoginManager().login("disa.dahl@example.se", "Losen321!").blockingGet()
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
        val cardRow = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 6000)
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it is MyMoneyAdapter.EntercardHistoryViewHolder }
        }
        BackendRule.idleUntil { cardRow() != null }
        cardRow()!!.itemView.performClick()
        MainRun.settle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("OpenEnterCardAppDialog.tag") as OpenEntercardDialog
        val button = (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Installera kortappen", button.text.toString())
        button.performClick()
        MainRun.settle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=se.entercard.coopapp", started.dataString)
    }
}
