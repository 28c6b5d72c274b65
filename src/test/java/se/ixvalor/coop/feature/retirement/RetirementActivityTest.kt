/*
 * Robolectric tests of the retirement screen driven by remote config values. openWithRemoteConfig
 * sets the values, fetches them into the remote config repository inside runBlocking and only then
 * builds RetirementActivity, so the screen starts after the fetch. Other tests launch the main
 * activity and watch its recorded started intents for RetirementActivity. tearDown clears the
 * remote values so no test sees another's.
 */
package se.ixvalor.coop.feature.retirement

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ixradex.ActivityComponentProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class RetirementActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        MainRun.closeAll()
        FirebaseRemoteConfig.setServerValues(emptyMap())
    }

    private fun openWithRemoteConfig(values: Map<String, String>): RetirementActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseRemoteConfig.setServerValues(values)
        // runBlocking holds the test thread until the fetch returns, so the activity below is
        // built with the values already fetched.
        runBlocking { ActivityComponentProvider[context].getRemoteConfigRepository().fetchRemoteConfigs() }
        return Robolectric.buildActivity(RetirementActivity::class.java, RetirementActivity.createIntent(context))
            .setup().get()
    }

    @Test
    fun aRetiredVersionShowsTheRemoteMessageAndButton() {
        val activity = openWithRemoteConfig(
            mapOf(
                "retirement_retiredVersion" to "99.0.0",
                "retirement_message" to "Den här versionen av appen fungerar inte längre",
                "retirement_buttonTitle" to "Uppdatera",
            )
        )
        val description = activity.findViewById<TextView>(R.id.description)
        // The description is filled in after start, so the test waits for non-empty text before
        // comparing.
        BackendRule.idleUntil { description.text.isNotEmpty() }

        assertEquals("Den här versionen av appen fungerar inte längre", description.text.toString())
        assertEquals("Uppdatera", activity.findViewById<TextView>(R.id.button).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aCurrentVersionClosesTheScreen() {
        // With this retired version the screen is expected to finish on its own.
        val activity = openWithRemoteConfig(mapOf("retirement_retiredVersion" to "4.21.1"))
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRetiredVersionsMainScreenOpensTheRetirementScreen() {
        // Set before launch, so the main activity's startup sees the retired version.
        FirebaseRemoteConfig.setServerValues(mapOf("retirement_retiredVersion" to "99.0.0"))
        val main = MainRun.launch()
        val started = mutableListOf<String?>()
        BackendRule.idleUntil {
            // Each poll drains every recorded intent, since nextStartedActivity returns null once
            // none are left and generateSequence stops there; all class names are kept.
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            RetirementActivity::class.java.name in started
        }

        // The collected names serve as the assertion message, so a failure shows what was started
        // instead.
        assertTrue(started.toString(), RetirementActivity::class.java.name in started)
    }

    @Test
    fun aRetiredStoreConfigurationForTheChosenPostcodeShowsItsMessage() {
        // The session postcode the user chose, set as ShopScreens.openStorefront sets it; the stand-in's configuration retires 11351.
        ActivityComponentProvider[MainRun.context].getLocationManager().setZipcode("11351")
        val main = MainRun.launch()
        var started: Intent? = null
        BackendRule.idleUntil {
            // Keeps the first RetirementActivity intent once found; intents for other activities
            // are taken off the queue and dropped.
            started = started ?: shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == RetirementActivity::class.java.name }
            started != null
        }
        // Robolectric only records the start, so the screen is built from the captured intent; if
        // none came, the AssertionError fails the test.
        val activity = Robolectric.buildActivity(RetirementActivity::class.java, started ?: throw AssertionError("no retirement screen")).setup().get()
        val description = activity.findViewById<TextView>(R.id.description)
        BackendRule.idleUntil { description.text.isNotEmpty() }

        assertEquals("Appen har ersatts av en ny app i ditt område", description.text.toString())
    }
}
