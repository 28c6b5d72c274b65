/*
 * Holds the welcome screen's centred get-started label, and a welcome screen instance, as single
 * stored composable lambdas that are reused rather than recreated.
 */
package feature.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import se.ixvalor.coop.R

internal object WelcomeScreenSingletons {
    val primaryContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.onboarding_get_started),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Both callbacks are empty lambdas, so completing or tapping terms and conditions does nothing
     * from this instance.
     */
    val bodyContent: @Composable () -> Unit = {
        OnboardingWelcomeScreen(onComplete = {}, onTermsAndConditionsClicked = {})
    }
}
