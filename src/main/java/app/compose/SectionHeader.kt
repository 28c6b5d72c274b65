/*
 * Draws a section title in the theme's titleMedium style with fixed top and bottom padding, plus a
 * row variant that sets that title beside a tertiary button. The row variant calls sectionHeader,
 * so both share one look.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun sectionHeaderWithButton(
    text: String,
    modifier: Modifier = Modifier,
    buttonText: String,
    onButtonClick: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all width left after the spacer and button, so a long title
        // wraps instead of pushing the button out, and baseline alignment lines it up with the
        // button label.
        sectionHeader(
            text = text,
            modifier = Modifier
                .weight(weight = 1f)
                .alignByBaseline(),
        )
        // Keeps at least a 16dp gap between title and button.
        Spacer(modifier = Modifier.widthIn(min = 16.dp))
        CoopButton.Tertiary(
            onClick = onButtonClick,
            modifier = Modifier.alignByBaseline(),
            content = { Text(text = buttonText) },
        )
    }
}

@Composable
fun sectionHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .padding(top = 24.dp, bottom = 16.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}
