/*
 * Signs a member in through signInWithBankId and opens My money from the profile menu. It finds
 * the card-history row by its view holder type, taps it, and follows the install dialog's positive
 * button. The outgoing store link is read from Robolectric's record of started activities, so no
 * other app actually launches.
 */
package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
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
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/** My money's card-history row asks to install the card app (not installed) and opens its store page. */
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
        Screens.signInWithBankId("disa.dahl@example.se", "Losen321!")
        val activity = ProfileScreens.openEntry(compose, "Mina pengar")

        val screen = ProfileScreens.screen(activity) as MyMoneyFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out, then scans only the attached children. The lambda therefore returns
        // null until the card-history row is bound and laid out, which lets idleUntil poll it.
        val cardRow = {
            Screens.laidOut(list, 6000)
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it is MyMoneyAdapter.EntercardHistoryViewHolder }
        }
        BackendRule.idleUntil { cardRow() != null }
        // The row's texts must be exactly this one label; any extra text fails the list equality.
        assertEquals(listOf("Visa kontohistorik"), Screens.texts(cardRow()!!.itemView))
        cardRow()!!.itemView.performClick()
        MainRun.settle()

        // The dialog fragment is looked up by this exact tag string and cast. A different tag or
        // type throws here instead of failing an assertion.
        val dialog = activity.supportFragmentManager.findFragmentByTag("OpenEnterCardAppDialog.tag") as OpenEntercardDialog
        val button = (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Installera kortappen", button.text.toString())
        button.performClick()
        MainRun.settle()

        // nextStartedActivity hands back the intent Robolectric recorded for the click. If the
        // button started nothing, the next line fails on a null intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=se.entercard.coopapp", started.dataString)
    }
}
