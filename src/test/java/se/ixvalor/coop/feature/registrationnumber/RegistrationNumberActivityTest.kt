/*
 * Robolectric tests of RegistrationNumberActivity. openSignedIn launches the main activity, logs
 * in blocking through the login manager, then builds the screen from an explicit intent. Each test
 * types a number and taps save: an accepted number must finish the screen with RESULT_OK, a
 * refused one must set an error on the input layout and leave the screen open.
 */
package se.ixvalor.coop.feature.registrationnumber

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.ixradex.ActivityComponentProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule

/** A signed-in member registers a personal number for e-commerce (the screen has no caller: opened by its intent). */
@RunWith(RobolectricTestRunner::class)
class RegistrationNumberActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    private fun openSignedIn(): RegistrationNumberActivity {
        val main = MainRun.launch()
        ActivityComponentProvider[main].getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        return Robolectric.buildActivity(RegistrationNumberActivity::class.java, Intent(main, RegistrationNumberActivity::class.java))
            .setup().get()
    }

    @Test
    fun aValidPersonalNumberIsSavedAndClosesTheScreen() {
        val activity = openSignedIn()
        // Differs from the refused number in the next test only in its last digit.
        activity.findViewById<EditText>(R.id.registration_number_input).setText("199001012385")
        activity.findViewById<View>(R.id.save_btn).performClick()
        // The wait's outcome is not asserted here; the assertions below check it.
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aNumberWithAWrongCheckDigitIsRefused() {
        val activity = openSignedIn()
        activity.findViewById<EditText>(R.id.registration_number_input).setText("199001012386")
        activity.findViewById<View>(R.id.save_btn).performClick()
        // The screen should stay open, so this wait is expected to run to its 2_000 limit rather
        // than end early.
        BackendRule.idleUntil(2_000) { activity.isFinishing }

        assertNotNull(activity.findViewById<TextInputLayout>(R.id.registration_number_layout).error)
        assertFalse(activity.isFinishing)
    }
}
