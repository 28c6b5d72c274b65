package se.ixvalor.coop.feature.profilenavigation.mymoney

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.engagementinfo.EngagementInfoFragment
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/** After BankID, the profile menu's "Mina pengar" opens my money with the member's Matkonto, its balance and its transactions; its account information shows its OCR number. */
@RunWith(RobolectricTestRunner::class)
class MyMoneyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun myMoneyListsTheMembersAccountAndTransactions() {
        // bertil: the Matkonto ENG-2001 (187.50 kr available) with a Swish deposit and a purchase at "Stand-in Butiken"
        Screens.signInWithBankId("bertil.berg@example.se", "Hemligt456!")
        val activity = ProfileScreens.openEntry(compose, "Mina pengar")

        val screen = ProfileScreens.screen(activity) as MyMoneyFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val laidOut = { Screens.laidOutTexts(list, 6000) }
        BackendRule.idleUntil { "Stand-in Butiken" in laidOut() && "187,50 kr" in laidOut() }

        assertTrue(laidOut().toString(), "Stand-in Butiken" in laidOut())
        assertTrue(laidOut().toString(), "187,50 kr" in laidOut())
        assertTrue(Screens.texts(screen.requireView()).toString(), "Matkonto" in Screens.texts(screen.requireView()))

        // The account's "Kontoinformation" row opens its details, with the OCR number to deposit with.
        Screens.row(Screens.laidOut(list, 6000).first { it.id == R.id.primary_title && (it as TextView).text.toString() == "Kontoinformation" }).performClick()
        MainRun.settle()
        val info = ProfileScreens.screen(activity)!!
        assertTrue(info.toString(), info is EngagementInfoFragment)
        BackendRule.idleUntil { "5000020001" in Screens.laidOutTexts(info.requireView()) }
        assertTrue(Screens.laidOutTexts(info.requireView()).toString(), "5000020001" in Screens.laidOutTexts(info.requireView()))
    }
}
