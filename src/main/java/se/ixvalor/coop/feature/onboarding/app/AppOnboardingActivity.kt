/*
 * Runs first-run onboarding as a Compose navigation graph with two steps: a privacy screen, then a
 * welcome screen. onCreate injects the view model factory and only then sets the content.
 * Continuing from privacy opens the consent manager and moves to welcome. The welcome step logs a
 * screen view, and both completing it and pressing back close the activity.
 */
package se.ixvalor.coop.feature.onboarding.app

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.core.BaseActivity
import app.core.CheckoutResult
import app.onboarding.OnboardingViewModel
import app.ixradex.componentProvider
import app.ixradex.openUrl
import app.screen.Screen
import theme.AppTheme
import app.theme.BackgroundColor
import feature.onboarding.ui.OnboardingWelcomeScreen
import feature.onboarding.ui.OnboardingPrivacyScreen
import javax.inject.Inject

class AppOnboardingActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: CheckoutResult
    /**
     * The delegate is lazy and reads viewModelFactory on first use of viewModel, which happens in
     * the privacy onContinue callback, so injection in onCreate must come first or the lateinit
     * access throws.
     */
    private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, and the Surface below fills the whole window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        DaggerAppOnboardingActivityComponent
                .builder()
                .componentProvider(this.componentProvider)
                .build()
                .inject(this)

        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = BackgroundColor) {
                    val navController = rememberNavController()

                    // Starts at "privacy", and the route strings must match the composable routes
                    // exactly or navigation fails.
                    NavHost(navController, "privacy") {
                        composable("privacy") {
                            // Back does nothing until the privacy choice has been made
                            BackHandler(onBack = {})
                            // The consent manager is requested before navigating. Privacy stays on
                            // the back stack, but welcome's back handler finishes the activity
                            // instead of popping back to it.
                            OnboardingPrivacyScreen(onContinue = {
                                viewModel.showConsentManager()
                                navController.navigate("welcome")
                            })
                        }
                        composable("welcome") {
                            BackHandler(onBack = { this@AppOnboardingActivity.finish() })
                            // The Unit key makes the log run once while this destination stays
                            // composed, not on every recomposition.
                            LaunchedEffect(Unit) {
                                firebaseTracker.logScreen(this@AppOnboardingActivity, Screen.OnboardingWelcome())
                            }
                            // Completing onboarding simply finishes the activity, while the terms
                            // link opens a URL and leaves onboarding where it is.
                            OnboardingWelcomeScreen(
                                    onComplete = this@AppOnboardingActivity::finish,
                                    onTermsAndConditionsClicked = {
                                        this@AppOnboardingActivity.openUrl("https://www.store.example/globala-sidor/anvandarvillkor/#cmpnoscreen")
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
