/*
 * Signs a member in and opens the "Mina pengar" entry, which starts BankIdActivity for a result.
 * The test builds that activity from the recorded intent, waits for it to finish and checks its OK
 * result and the BankID link it opened. It then hands the result back to the main activity and
 * expects the my-money screen.
 */
package se.ixvalor.coop.feature.bankid

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.mymoney.MyMoneyFragment
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/**
 * From the app's start: a member signed in with her password taps "Mina pengar"; the BankID step-up opens the
 * BankID app, succeeds once the order is collected, and my money opens.
 */
@RunWith(RobolectricTestRunner::class)
class BankIdActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun aSignedInMembersStepUpSucceedsOnceTheOrderIsCollectedAndOpensMyMoney() {
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val main = ProfileScreens.openEntry(compose, "Mina pengar")
        // Robolectric records an activity started for a result instead of launching it, so the
        // test builds the activity itself from the recorded intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(BankIdActivity::class.java, started.intent).setup().get()
        // Allows up to 30_000 for the activity to finish by itself once the BankID order
        // completes.
        BackendRule.idleUntil(30_000) { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("AuthenticationSuccessful.result", false))
        // The BankID app is opened through an https link carrying an autostart token, which
        // Robolectric records as a started activity.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://app.bankid.com/?autostarttoken="))
        // Delivers the result to the main activity, matched to the original request intent, as it
        // would arrive after the activity finishes.
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        MainRun.settle()
        assertTrue("${ProfileScreens.screen(main)}", ProfileScreens.screen(main) is MyMoneyFragment)
    }
}
