/*
 * Holds the privacy screen's continue label, and a screen instance with a do-nothing continue
 * action, as single stored composable lambdas.
 */
package feature.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.ixvalor.coop.R

internal object PrivacyScreenSingletons {
    val primaryContent: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.onboarding_privacy_continue))
    }

    /**
     * onContinue is an empty lambda, so tapping continue here has no effect.
     */
    val bodyContent: @Composable () -> Unit = {
        OnboardingPrivacyScreen(onContinue = {})
    }
}
