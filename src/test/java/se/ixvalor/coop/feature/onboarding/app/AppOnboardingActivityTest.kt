package se.ixvalor.coop.feature.onboarding.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.BackendRule

@RunWith(RobolectricTestRunner::class)
class AppOnboardingActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendRule.start() }
        @AfterClass @JvmStatic fun stopBackend() = BackendRule.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<AppOnboardingActivity>()

    @Test
    fun privacyConsentLeadsToTheWelcomeScreenWhichEndsOnboarding() {
        compose.onNodeWithText("Din integritet").assertExists()

        compose.onNodeWithText("Fortsätt").performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Välkommen!").assertExists()

        compose.onAllNodesWithText("Genom att använda appen godkänner du")[0].performScrollTo().performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.isFinishing)
    }
}
