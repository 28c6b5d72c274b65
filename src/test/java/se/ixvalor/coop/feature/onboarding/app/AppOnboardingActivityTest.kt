/*
 * Runs the app onboarding from the main activity. An empty Compose rule drives whichever Compose
 * activity is showing. With onboarding not yet seen, the main activity starts
 * AppOnboardingActivity for a result. The test builds that activity from the recorded intent,
 * clicks through privacy consent and the welcome screen, then hands the onboarding's result back
 * to the main activity. The seen flag changes only when that result is delivered, not when the
 * onboarding finishes.
 */
package se.ixvalor.coop.feature.onboarding.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.di.context.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.feature.main.MainRun

/**
 * From the app's start: on a first start the main screen opens the onboarding; privacy consent leads to the
 * welcome screen, which ends it, and back on the main screen the onboarding counts as seen.
 */
@RunWith(RobolectricTestRunner::class)
class AppOnboardingActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun privacyConsentLeadsToTheWelcomeScreenWhichEndsOnboarding() {
        val main = MainRun.launch(onboardingSeen = false)
        // Robolectric records the intent instead of starting it, so the onboarding activity has to
        // be built from it.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AppOnboardingActivity::class.java.name, started.intent.component?.className)
        // setup() takes the activity through create, start and resume so its Compose content is on
        // screen.
        val controller = Robolectric.buildActivity(AppOnboardingActivity::class.java, started.intent).setup()
        compose.onNodeWithText("Din integritet").assertExists()

        // performScrollTo brings the button on screen first, because the click needs a displayed
        // node.
        compose.onNodeWithText("Fortsätt").performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Välkommen!").assertExists()

        compose.onNodeWithText("Genom att använda appen godkänner du").assertExists()
        compose.onNodeWithText("Kom igång").performScrollTo().performClick()
        compose.waitForIdle()
        val onboarding = controller.get()
        assertTrue(onboarding.isFinishing)
        // Finishing alone leaves the flag unset; the main activity sets it only once the result
        // arrives.
        assertFalse(AppPreferences(MainRun.context).hasSeenOnboarding)
        shadowOf(main).receiveResult(started.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        assertTrue(AppPreferences(MainRun.context).hasSeenOnboarding)
        // The onboarding activity was built here, so it is also paused, stopped and destroyed
        // here.
        controller.pause().stop().destroy()
    }
}
