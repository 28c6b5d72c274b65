/*
 * Lays out a centered dialog card whose sections appear only for the values given. A null title,
 * second title, subtitle or link title drops that section together with its spacing, and the close
 * button always comes last. The caller owns the URL and the dismiss state; this composable only
 * reports clicks through onOpenUrl and onDismiss.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.ixvalor.coop.R

/**
 * The content of the app's dialog: an optional image, the titles, an optional link out and a
 * close button. An image resource of 0 counts as none.
 */
@Composable
fun CoopDialogContent(
    imageRes: Int?,
    title: String?,
    secondaryTitle: String?,
    subtitle: String?,
    actionExternalTitle: String?,
    onOpenUrl: () -> Unit,
    onDismiss: () -> Unit,
) {
    // background comes before padding in the chain, so the white rounded card also covers the 24
    // dp inset around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (imageRes != null && imageRes != 0) {
            Image(painter = painterResource(imageRes), contentDescription = null)
            // This 16 dp gap comes with the image, so without an image the title starts right at
            // the top padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // title and secondaryTitle sit directly under each other with no gap; an empty but
        // non-null string still adds a Text.
        title?.let {
            Text(text = it, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        }
        secondaryTitle?.let {
            Text(text = it, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        }
        subtitle?.let {
            // The 8 dp gap belongs to the subtitle and appears only when a subtitle is shown.
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        actionExternalTitle?.let {
            Spacer(modifier = Modifier.height(16.dp))
            // onOpenUrl takes no arguments, so the caller must already hold the URL to open.
            TextButton(onClick = onOpenUrl) { Text(text = it) }
        }
        // Shown in every case, so the dialog can be closed even when every optional value is null.
        TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.close)) }
    }
}
