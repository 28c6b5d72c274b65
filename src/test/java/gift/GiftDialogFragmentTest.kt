package gift

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens

/**
 * The gift dialog: 1.5 s after the main screen starts, the presenter looks up the signed-in member's offers and
 * shows the first gift (erik's "Gratis kaffe", discount "Gåva") with its name and description; close dismisses it,
 * and the next start shows it no more.
 */
@RunWith(RobolectricTestRunner::class)
class GiftDialogFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun aMembersGiftIsShownOnceOnTheMainScreenAndCloseDismissesIt() {
        Screens.signIn("erik.ek@example.se", "Losen654!")
        val activity = MainRun.launch()
        val gift = { activity.supportFragmentManager.findFragmentByTag("gift_dialog") as GiftDialogFragment? }
        BackendRule.idleUntil { gift()?.dialog != null }

        val shown = gift()!!.requireDialog()
        assertEquals("Gratis kaffe", shown.findViewById<TextView>(R.id.gift_name).text.toString())
        assertEquals("En kopp kaffe från oss.", shown.findViewById<TextView>(R.id.gift_description).text.toString())
        shown.findViewById<View>(R.id.close).performClick()
        MainRun.settle()
        assertNull(gift())

        // The next start of the app shows the gift no more.
        MainRun.closeAll()
        val again = MainRun.launch()
        BackendRule.idleUntil(5_000) { again.supportFragmentManager.findFragmentByTag("gift_dialog") != null }
        assertNull(again.supportFragmentManager.findFragmentByTag("gift_dialog"))
    }
}
