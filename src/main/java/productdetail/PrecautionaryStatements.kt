/*
 * Lays out hazard icons, loaded asynchronously in a wrapping row, followed by up to two text
 * sections with bold headings. Each section appears only when it has statements. Padding and
 * spacing parameters let callers adjust the text layout.
 */
package productdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowRow
import se.ixvalor.coop.R
import kotlin.math.roundToInt

/**
 * Shows the hazard icons, followed by the signal statements under [signalTitle]
 * and the precautionary statements under [header].
 */
@Composable
fun PrecautionaryStatements(
    iconUrls: List<String>,
    signalTitle: String?,
    signalStatementTexts: List<String>,
    statementTexts: List<String>,
    modifier: Modifier = Modifier,
    header: String = stringResource(R.string.product_detail_precautionary_statements_header),
    signalPadding: PaddingValues = PaddingValues(bottom = 8.dp),
    statementPadding: PaddingValues = PaddingValues(bottom = 6.dp),
    spacerHeight: Dp = 16.dp
) {
    // Icons are requested at their rendered size in pixels
    val iconSize = with(LocalDensity.current) { 32.dp.toPx() }.roundToInt()

    Column(modifier = modifier) {
        // Icons wrap onto further rows when they exceed the available width, with 8 dp between
        // icons and between rows.
        FlowRow(mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
            for (iconUrl in iconUrls) {
                // Each icon is fetched at a fixed square size with a crossfade. For example, at
                // density 2.625, 32 dp gives 84 px. The null contentDescription marks the icons as
                // decorative to accessibility services.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(iconUrl)
                        .crossfade(true)
                        .size(iconSize, iconSize)
                        .build(),
                    contentDescription = null
                )
            }
        }
        // This gap is placed even when iconUrls is empty or neither section renders.
        Spacer(Modifier.height(8.dp))
        // Every Text below inherits bodyMedium from this style.
        ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
            // The signal section needs both a title and at least one statement. A title with an
            // empty list shows nothing.
            if (signalTitle != null && signalStatementTexts.isNotEmpty()) {
                Text(signalTitle, Modifier.padding(signalPadding), fontWeight = FontWeight.Bold)
                for (text in signalStatementTexts) {
                    Text(text, Modifier.padding(statementPadding))
                }
                Spacer(Modifier.height(spacerHeight))
            }
            if (statementTexts.isNotEmpty()) {
                // The header reuses signalPadding so both bold headings share spacing, while the
                // statement lines use statementPadding.
                Text(header, Modifier.padding(signalPadding), fontWeight = FontWeight.Bold)
                for (text in statementTexts) {
                    Text(text, Modifier.padding(statementPadding))
                }
                // Each rendered section ends with a spacerHeight gap, so the last section also
                // leaves space below it.
                Spacer(Modifier.height(spacerHeight))
            }
        }
    }
}
