package se.ixvalor.coop.feature.bankid

import android.app.Activity
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule

/** Job 13: the BankID step-up of a signed-in member, opened from the started app as MyMoneyLauncher opens it. */
@RunWith(RobolectricTestRunner::class)
class BankIdActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @Test
    fun aSignedInMembersStepUpSucceedsOnceTheOrderIsCollected() {
        val main = MainRun.launch()
        ActivityComponentProvider[main].getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()

        main.startActivity(BankIdActivity.createIntent(main))
        val activity = Robolectric.buildActivity(BankIdActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        BackendRule.idleUntil(30_000) { activity.isFinishing }

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("AuthenticationSuccessful.result", false))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://app.bankid.com/?autostarttoken="))
    }
}
