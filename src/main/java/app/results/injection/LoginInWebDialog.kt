/*
 * Renders a modal Compose dialog with a close icon, a bold title, a description and one secondary
 * button. The composable keeps no state of its own. Closing is reported through onDismiss, both
 * from the platform dismiss request (back press or a tap outside) and from the close icon. The
 * button reports only through onButtonClick, so the caller decides whether to hide the dialog.
 */
package app.results.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.compose.CoopButton
import se.ixvalor.coop.R

@Composable
fun LoginInWebDialog(
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // Width is capped at 360dp, so the dialog stays compact on wide screens but can still
        // shrink on narrow ones.
        Surface(
            modifier = Modifier.widthIn(max = 360.dp),
            shape = RoundedCornerShape(20.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp)
            ) {
                // The icon is aligned to the end within the otherwise centered column. Because
                // background comes before size, the white circle fills the 32dp box, and clickable
                // comes after size, so the tap target is that same 32dp. An unbounded ripple can
                // spread past the circle's edge.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_grey_circle),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier
                        .background(Color.White, CircleShape)
                        .size(32.dp)
                        .align(Alignment.End)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(bounded = false),
                            onClick = { onDismiss() }
                        )
                )
                // fontSize and fontWeight override the titleLarge values. maxLines = 1 cuts off a
                // long title instead of wrapping it onto a second line.
                Text(
                    text = stringResource(R.string.profile_log_in_web_dialog_title),
                    color = Color.Black,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.profile_log_in_web_dialog_description),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(32.dp))
                // Clicking calls only onButtonClick. The dialog stays on screen until the caller
                // removes it from composition.
                CoopButton.Secondary(
                    onClick = { onButtonClick() }
                ) {
                    Text(text = stringResource(R.string.profile_log_in_web_dialog_button))
                }
            }
        }
    }
}
