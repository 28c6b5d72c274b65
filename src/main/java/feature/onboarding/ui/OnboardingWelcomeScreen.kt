/*
 * Renders a scrollable onboarding welcome screen: a logo below the status bar, a heading, an
 * icon-and-text row for each entry of a fixed feature list, and a footer with a primary button and
 * a tappable terms line. OnboardingWelcomeScreen builds the list and hands each pair to
 * FeatureItem, which lays out any icon and text slots side by side. Both callbacks pass straight
 * through to Footer, and the only state held here is the remembered scroll position.
 */
package feature.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.annotatedStringResource
import app.theme.CoopColors
import app.compose.CoopButton
import se.ixvalor.coop.R

@Composable
fun OnboardingWelcomeScreen(
    onComplete: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
) {
    // Each entry pairs a feature description with its icon
    val featuresList = arrayOf(
        R.string.onboarding_bonus_discounts_offers to R.drawable.onboarding_bonus,
        R.string.onboarding_store_campaigns_and_personal_offers to R.drawable.onboarding_store,
        R.string.onboarding_shop_online to R.drawable.onboarding_shop,
        R.string.onboarding_recipes to R.drawable.onboarding_recipe,
        R.string.onboarding_scanandpay to R.drawable.onboarding_scan_pay,
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        // Only this first child takes the status bar inset, so the logo starts below the bar and
        // everything after it simply follows in the column.
        CoopLogo(Modifier.statusBarsPadding())
        WelcomeText(Modifier.padding(vertical = 48.dp))
        // Each Pair is destructured into a string resource id and a drawable id; the icon gets a
        // null content description, so only the text carries meaning for accessibility.
        featuresList.forEach { (feature, icon) ->
            FeatureItem(
                icon = {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null
                    )
                },
                text = { Text(annotatedStringResource(feature)) },
                modifier = Modifier.padding(bottom = 20.dp, start = 20.dp, end = 20.dp),
            )
        }
        Spacer(Modifier.weight(1f))
        // The get-started button reaches onComplete through onConnectClicked, and the bold terms
        // line reaches onTermsAndConditionsClicked through onDisconnectClicked.
        Footer(
            onConnectClicked = onComplete,
            onDisconnectClicked = onTermsAndConditionsClicked,
            modifier = Modifier.navigationBarsPadding()
        )
    }
}

@Composable
private fun CoopLogo(modifier: Modifier = Modifier) {
    val coopLogoDrawableId = R.drawable.coop
    Image(
        painter = painterResource(coopLogoDrawableId),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
private fun WelcomeText(modifier: Modifier = Modifier) {
    val welcomeText = stringResource(R.string.onboarding_welcome)
    Text(
        text = welcomeText,
        modifier = modifier,
        color = CoopColors.onSurface,
        style = MaterialTheme.typography.h1.copy(
            fontSize = 36.sp,
        )
    )
}

/**
 * Slot-based row: callers supply any composable icon and text, so this can be reused outside the
 * feature list.
 */
@Composable
fun FeatureItem(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier
) = Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
) {
    icon()
    Spacer(Modifier.width(16.dp))
    // The weighted Box takes the width left after the icon and the 16dp gap, so long text wraps
    // inside it instead of pushing past the row's end.
    Box(modifier = Modifier.weight(1f)) {
        // Sets body1 as the default style for any Text in the slot that does not pass its own
        // style.
        ProvideTextStyle(MaterialTheme.typography.body1) { text() }
    }
}

@Composable
private fun Footer(
    onConnectClicked: () -> Unit,
    onDisconnectClicked: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
) {
    // Fills the footer width; its top padding separates it from the last feature row.
    CoopButton.Primary(
        onClick = onConnectClicked,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 12.dp),
    ) {
        Text(stringResource(R.string.onboarding_get_started))
    }
    Text(
        text = stringResource(R.string.onboarding_terms_of_use_title),
        textAlign = TextAlign.Center,
    )
    // Padding comes before clickable, so the 16dp bottom space lies outside the tappable area.
    Text(
        text = stringResource(R.string.onboarding_terms_of_use_subtitle),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .clickable(onClick = onDisconnectClicked),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
