/*
 * Builds the onboarding privacy screen as one scrolling column: a header image, a title, intro
 * text, three benefit rows with an icon and text, a rationale paragraph with two tappable links,
 * and a full-width continue button. ContinueRationale builds the paragraph from a five-item string
 * array and reports the URL under a tap through its callback. The screen passes that URL to
 * openUrl with the current Android context. The continue button only forwards to onContinue, and
 * its label comes from PrivacyScreenSingletons.
 */
package feature.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CoopButton
import app.ixradex.ActivityComponentProvider.openUrl
import se.ixvalor.coop.R

/**
 * Rationale text built from five string segments, where the second and fourth segments link to
 * the privacy and cookie pages. Tapping a link passes its URL to [onLinkClick].
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun ContinueRationale(
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // Segment order matters: indices 0, 2 and 4 stay plain and indices 1 and 3 become links, so
    // every translation of this array must keep exactly five items in this order.
    val segments = stringArrayResource(R.array.onboarding_privacy_continue_rationale)
    // Throws IllegalArgumentException during composition if the array has any other size, instead
    // of indexing out of range or silently dropping a link below.
    require(segments.size == 5)
    val annotated = buildAnnotatedString {
        append(segments[0])
        // The URL annotation wraps the styled span, so the same character range carries both the
        // link target and the bold accent colour.
        withAnnotation(UrlAnnotation("https://www.store.example/Globala-sidor/Om-webbplatsen/personuppgifter/#cmpnoscreen")) {
            withStyle(SpanStyle(color = color, fontWeight = FontWeight.Bold)) {
                append(segments[1])
            }
        }

        append(segments[2])
        withAnnotation(UrlAnnotation("https://www.store.example/Globala-sidor/Om-webbplatsen/Om-cookies/")) {
            withStyle(SpanStyle(color = color, fontWeight = FontWeight.Bold)) {
                append(segments[3])
            }
        }

        append(segments[4])
    }
    val style = MaterialTheme.typography.bodySmall.copy(lineHeight = 24.sp)
    // Keyed on the text and the callback, so the click lambda is rebuilt only when either changes.
    // AnnotatedString compares by content, so a rebuilt string with the same content does not
    // count as a change.
    val onClick = remember(annotated, onLinkClick) {
        { offset: Int ->
            val url = annotated.getUrlAnnotations(offset, offset).firstOrNull()?.item?.url
            // Querying the collapsed range offset..offset returns the annotations that cover the
            // tapped character. For example, a tap inside segments[1] yields the privacy URL,
            // while a tap inside segments[0] finds nothing and is ignored.
            if (url != null) onLinkClick(url)
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        onClick = onClick,
    )
}

@Composable
fun OnboardingPrivacyScreen(
    onContinue: () -> Unit,
) {
    val context = LocalContext.current
    // Shared 24 dp side inset: each use chains its own vertical padding onto it, so elements get
    // both without repeating the horizontal value.
    val horizontalPadding = Modifier.padding(horizontal = 24.dp)
    // Each pair is a label string and its icon, and the list order is the order on screen.
    val benefits = listOf(
        R.string.onboarding_privacy_personal_offers to R.drawable.onboarding_megaphone,
        R.string.onboarding_privacy_statistics to R.drawable.onboarding_pie_graph,
        R.string.onboarding_privacy_relevant_ads to R.drawable.onboarding_spinning_person,
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Status bar padding keeps the full-width header image out from under the status bar area.
        Image(
            painter = painterResource(R.drawable.integrity),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = stringResource(R.string.onboarding_privacy_title),
            modifier = horizontalPadding.padding(vertical = 16.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(R.string.onboarding_privacy_info),
            modifier = horizontalPadding.padding(bottom = 8.dp),
        )
        benefits.forEach { (textRes, drawableRes) ->
            Row(
                modifier = horizontalPadding.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(drawableRes),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                )
                // Weight makes the label take the row width left after the icon, so long text
                // wraps instead of running past the edge.
                Text(
                    text = stringResource(textRes),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        ContinueRationale(
            onLinkClick = { url -> openUrl(context, url) },
            modifier = horizontalPadding.padding(top = 12.dp),
        )

        Spacer(Modifier.weight(1f))

        // The label is one stored lambda from PrivacyScreenSingletons rather than a new lambda on
        // each recomposition. Navigation bar padding keeps the button above the system navigation
        // bar.
        CoopButton.Primary(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 32.dp),
            content = PrivacyScreenSingletons.primaryContent,
        )
    }
}
