/*
 * Builds a modal dialog card from optional parts: an image, a title, a subtitle, a description and
 * one primary action, plus a corner close icon. AppDialog hosts the card in a Dialog window and
 * passes every argument through unchanged to AppDialogContent, which can also be placed in other
 * layouts without a window. Each null text or icon drops both its element and the spacer after it,
 * so one call covers many dialog shapes. Back press, outside tap and the close icon all end in the
 * same onCloseClick callback.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppColors

@Composable
fun AppDialog(
    icon: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    primaryActionText: String? = null,
    showCloseButton: Boolean = true,
    onPrimaryActionClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    // onCloseClick doubles as the dismiss request, so the caller must stop showing the dialog
    // there; the window stays up while this composable is in composition.
    Dialog(onDismissRequest = onCloseClick) {
        AppDialogContent(
            icon, title, subtitle, description,
            primaryActionText, showCloseButton,
            onPrimaryActionClick, onCloseClick,
        )
    }
}

@Composable
fun AppDialogContent(
    icon: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    primaryActionText: String? = null,
    showCloseButton: Boolean = true,
    onPrimaryActionClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    // Modifier order matters: the outer 16 dp padding keeps the card off the window edges, clip
    // and background then paint only the rounded surface, and the inner 24 dp padding insets the
    // content within it.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .fillMaxWidth()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // As a Box child aligned TopEnd, the close icon sits in the corner over the column and
        // takes no layout space, so hiding it does not shift the content.
        if (showCloseButton) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier
                    .background(
                        color = AppColors.closeButtonBackground,
                        shape = CircleShape
                    )
                    .padding(6.dp)
                    .align(Alignment.TopEnd)
                    .clickable { onCloseClick() },
                tint = AppColors.closeIconTint
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // painterResource takes a drawable resource id, and the null content description
            // leaves the image out of accessibility output.
            icon?.let {
                Image(painter = painterResource(it), contentDescription = null)
                Spacer(modifier = Modifier.height(16.dp))
            }

            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            description?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.descriptionColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // This 12 dp spacer adds to the 8 dp left by any text block above, so a description
            // followed by an action gives a 20 dp gap before the button.
            primaryActionText?.let {
                Spacer(modifier = Modifier.height(12.dp))
                CoopButton.Primary(onClick = onPrimaryActionClick) {
                    Text(text = it)
                }
            }
        }
    }
}
