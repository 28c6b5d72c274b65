/*
 * Draws a member teaser card. The card is a surface with four rotated decorative icons placed
 * around its edges. Over the icons sits a centered column with a title, an info text, a button and
 * a two-line clickable text. The button calls onMemberTeaserClicked, and tapping the underlined
 * second line of the clickable text calls onConnectCardClicked. The Box draws its children in
 * order, so the icons are drawn first and the column is drawn on top of them.
 */
package home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.CoopButton
import se.ixvalor.coop.R

/**
 * The BoxScope receiver is needed because align is only available inside a Box.
 */
@Composable
private fun BoxScope.BackdropImages() {
    // Biases follow BiasAlignment: -1 and 1 are the start/end or top/bottom edges, and values
    // beyond that push an icon past the edge. For example, with a 300dp-wide box and an 87dp icon
    // there is 213dp of free space, so a horizontal bias of -1.2 gives x = 106.5 × (1 - 1.2) ≈
    // -21dp.
    data class IconPlacement(
        val size: Dp,
        val rotation: Float,
        val biasHorizontal: Float,
        val biasVertical: Float,
    )

    // The signs of the biases place one icon near each corner: top-start, bottom-start, bottom-end
    // and top-end. Horizontal bias is mirrored in right-to-left layouts.
    val iconPlacements = listOf(
        IconPlacement(
            size = 87.dp,
            rotation = 20f,
            biasHorizontal = -1.2f,
            biasVertical = -.9f
        ),
        IconPlacement(
            size = 105.dp,
            rotation = -15f,
            biasHorizontal = -1.15f,
            biasVertical = 1.4f
        ),
        IconPlacement(
            size = 84.dp,
            rotation = 30f,
            biasHorizontal = 1.12f,
            biasVertical = .8f
        ),
        IconPlacement(
            size = 61.dp,
            rotation = -14.14f,
            biasHorizontal = 1.1f,
            biasVertical = -.85f
        ),
    )

    // Rotation is applied at draw time, so each icon turns around its center without changing its
    // laid-out bounds. The null contentDescription marks the icons as decorative for
    // accessibility.
    iconPlacements.forEach {
        Image(
            modifier = Modifier
                .align(
                    BiasAlignment(
                        horizontalBias = it.biasHorizontal,
                        verticalBias = it.biasVertical
                    )
                )
                .rotate(it.rotation)
                .size(it.size),
            painter = painterResource(id = R.drawable.ralvevio_icon_green),
            contentDescription = null,
        )
    }
}

@Composable
fun BrivoRo(
    onConnectCardClicked: () -> Unit,
    onMemberTeaserClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        modifier = modifier
    ) {
        // fillMaxSize makes the icon biases relative to the whole surface rather than to the
        // column's size.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            BackdropImages()

            // The column keeps the Box's default top-start alignment, and its children are
            // separated by 16dp gaps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    16.dp,
                    Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    stringResource(R.string.home_member_teaser_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    stringResource(R.string.home_member_teaser_info),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                CoopButton.Tertiary(
                    onClick = onMemberTeaserClicked,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.home_member_teaser_button))
                }

                // The first line is bold and includes the newline, so the tappable part begins on
                // its own second line.
                val annotatedString = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.home_member_teaser_already_member))
                        append("\n")
                    }
                    // The tag stays open until pop(), so it covers exactly the underlined connect
                    // text.
                    pushStringAnnotation(
                        tag = "connect",
                        annotation = "connect"
                    )
                    withStyle(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(
                            stringResource(R.string.home_member_teaser_connect_membership)
                        )
                    }
                    pop()
                }

                // ClickableText draws with the style's own color, so the surrounding content color
                // is copied in explicitly here.
                val textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center
                )

                // The handler is remembered, keyed on the text and the callback, so it is rebuilt
                // only when either changes. It receives the character offset of the tap and looks
                // up "connect" annotations at that offset.
                ClickableText(
                    text = annotatedString,
                    style = textStyle,
                    onClick = remember(annotatedString, onConnectCardClicked) {
                        {
                            // Only clicks inside the "connect" span trigger the callback
                            annotatedString
                                .getStringAnnotations("connect", it, it)
                                .firstOrNull()
                                ?.let {
                                    // Since firstOrNull takes at most one annotation, a single tap
                                    // fires the callback at most once.
                                    onConnectCardClicked()
                                }
                        }
                    }
                )
            }
        }
    }
}
