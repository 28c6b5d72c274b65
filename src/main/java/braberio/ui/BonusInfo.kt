/*
 * Lays out an information panel as one column: a centred heading and intro text, a subtitle at the
 * start edge, one bulleted row per string in content, then a divider and a centred tertiary button
 * that calls onReadMoreClicked. The outer padding is chained after the caller's modifier, so
 * anything the caller sets (such as a background) sits outside that padding. An empty content list
 * draws no bullet rows, and the divider then follows the subtitle directly.
 */
package braberio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CoopButton
import app.theme.AppColors

@Composable
internal fun BonusInfo(
    title: String,
    titleContent: String,
    subtitle: String,
    content: List<String>,
    buttonText: String,
    onReadMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 28.dp)
    ) {
        // Modifier.align centres the Text within the column width, while TextAlign.Center centres
        // each wrapped line inside the Text.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 12.dp),
            color = AppColors.colorOnSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = titleContent,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 32.dp),
            color = AppColors.colorSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The subtitle is not aligned, so it starts at the column's start edge. The explicit
        // fontSize and fontWeight override those fields of the titleLarge style.
        Text(
            text = subtitle,
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppColors.colorOnSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
        // Each string becomes one Row, in list order.
        content.forEach {
            Row(Modifier) {
                // The bullet is its own Text, so when an item wraps, its later lines stay indented
                // past the bullet.
                Text(
                    text = "•",
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = AppColors.colorSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The 6dp bottom padding is the only spacing between consecutive items.
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = AppColors.colorSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        // The 32dp top padding separates the last item, or the subtitle if there are no items,
        // from the button area.
        Divider(
            modifier = Modifier.padding(top = 32.dp, bottom = 4.dp),
            color = AppColors.colorDivider,
        )
        CoopButton.Tertiary(
            onClick = onReadMoreClicked,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text(text = buttonText)
        }
    }
}
