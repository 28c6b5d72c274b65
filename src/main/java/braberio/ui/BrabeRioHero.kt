/*
 * Renders a monthly bonus hero: a header with a title and subtitle, and a blob-backed panel that
 * shows an error with retry, the points and bonus figures, or a no-points message. The public
 * brabeRioHero picks the panel state from its flags, arranges header and panel side by side or
 * stacked by window width, and owns one saved flag that opens the info dialog from the points
 * panel. Loading is shown by drawing placeholders over the same text elements rather than by a
 * separate loading panel.
 */
package braberio.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CoopAlertDialog as AppAlertDialog
import androidx.compose.foundation.layout.aspectRatio as fixedAspectRatio
import com.google.accompanist.placeholder.material3.placeholder
import se.ixvalor.coop.R
import app.shapes.BlobShape
import strings.toDisplayText
import app.theme.bodySmallBold
import theme.infoText
import theme.retryButtonContent
import theme.surface

@Composable
private fun emptyPoints(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.monthly_bonus_no_points),
        modifier = modifier,
        style = MaterialTheme.typography.bodySmallBold,
    )
}

/**
 * Arguments go to the dialog positionally: the dismiss callback, a confirm button that closes it,
 * then title and message, so their order must match the dialog's parameter list.
 */
@Composable
private fun infoDialog(onCloseDialog: () -> Unit) {
    AppAlertDialog(
        onCloseDialog,
        {
            TextButton(onClick = onCloseDialog) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        stringResource(id = R.string.monthly_bonus_info_dialog_title),
        stringResource(id = R.string.monthly_bonus_info_dialog_text),
    )
}

/**
 * Used when isError is set; the retry callback is passed straight through, so retrying and
 * clearing the error is left to the caller.
 */
@Composable
private fun somethingWentWrong(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_warn),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        Text(
            text = stringResource(R.string.monthly_bonus_error),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The border is drawn before the button's own content padding, so it outlines the whole
        // button; RoundedCornerShape(40) rounds each corner by 40 percent of the shorter side.
        TextButton(
            onClick = onRetryClicked,
            modifier = Modifier
                .padding(top = 12.dp)
                .border(1.dp, Color.Black, RoundedCornerShape(40)),
            colors = ButtonDefaults.textButtonColors(contentColor = retryButtonContent),
            contentPadding = PaddingValues(vertical = 4.dp, horizontal = 24.dp),
        ) {
            Text(text = stringResource(R.string.monthly_bonus_retry))
        }
    }
}

/**
 * Both texts keep a minimum width so that, while loading and still empty, the placeholder still
 * has an area to draw over.
 */
@Composable
private fun pointsAndMoneyInfo(
    points: Int?,
    bonus: Int?,
    isLoading: Boolean,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null points value gives a null info, and the Text then shows an empty string, which is
        // what appears under the loading placeholder.
        val info =
            points?.let {
                stringResource(R.string.home_points_format, it).toDisplayText()
            }

        Text(
            text = info ?: "",
            modifier = Modifier.widthIn(min = 140.dp).placeholder(isLoading),
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall,
        )
        TextButton(
            onClick = onInfoClicked,
            shape = RectangleShape,
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
            contentPadding = PaddingValues(vertical = 4.dp, horizontal = 8.dp),
        ) {
            // With a null bonus only the icon is emitted, so the button still offers the info
            // dialog without a bonus line.
            val text =
                buildAnnotatedString {
                    if (bonus != null) {
                        append(stringResource(R.string.monthly_bonus_info, bonus))
                    }
                    // Wrapping the icon in its own ParagraphStyle starts a new paragraph, placing
                    // the icon on a line below the bonus text instead of after it.
                    withStyle(ParagraphStyle()) {
                        // The "infoIcon" id must match the key in the inlineContent map below, or
                        // the placeholder space is left empty.
                        appendInlineContent("infoIcon")
                    }
                }
            Text(
                text = text,
                modifier = Modifier.widthIn(min = 100.dp).placeholder(isLoading),
                textAlign = TextAlign.Center,
                inlineContent =
                    mapOf(
                        "infoIcon" to
                            InlineTextContent(
                                Placeholder(
                                    width = 16.sp,
                                    height = 16.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                                ),
                            ) {
                                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                            },
                    ),
                style = MaterialTheme.typography.infoText,
            )
        }
    }
}

/**
 * Chooses the panel by priority: isError first, then any points other than zero (null included),
 * otherwise the empty message. For example, points = null while loading leads to the points panel
 * with placeholders, while points = 0 shows emptyPoints.
 */
@Composable
fun brabeRioHero(
    subtitle: String?,
    points: Int?,
    bonus: Int?,
    isLoading: Boolean,
    isError: Boolean,
    onRetryClicked: () -> Unit,
    widthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showInfoDialog by rememberSaveable { mutableStateOf(false) }

    // Defined once as a lambda so the same header is reused by both the row and column layouts.
    val header: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.monthly_bonus_title),
                modifier = Modifier.placeholder(isLoading),
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = subtitle ?: "",
                modifier = Modifier.widthIn(min = 125.dp).placeholder(isLoading),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // animateContentSize animates the blob when the panel switches between error, points and empty
    // states of different sizes.
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .animateContentSize()
                .background(surface, BlobShape),
            contentAlignment = Alignment.Center,
        ) {
            // Keeps the 264 x 257 proportion of the hero background
            val aspectRatio = 0.9734849f
            // The three branches keep the same footprint. The error panel has a fixed 264 by 257
            // size; the other two have a minimum width of 264dp and a height of 264 × 0.9734849 ≈
            // 257dp. The padding comes after the aspect ratio, so it insets content inside that
            // box.
            when {
                isError ->
                    somethingWentWrong(
                        modifier = Modifier.width(264.dp).height(257.dp).padding(32.dp),
                        onRetryClicked = onRetryClicked,
                    )
                // This is a plain inequality, so a null points value also takes this branch rather
                // than the empty one.
                points != 0 ->
                    pointsAndMoneyInfo(
                        points = points,
                        bonus = bonus,
                        isLoading = isLoading,
                        onInfoClicked = { showInfoDialog = true },
                        modifier = Modifier
                            .widthIn(min = 264.dp)
                            .fixedAspectRatio(aspectRatio)
                            .padding(start = 32.dp, end = 32.dp, top = 28.dp),
                    )
                else ->
                    emptyPoints(
                        modifier = Modifier
                            .widthIn(min = 264.dp)
                            .fixedAspectRatio(aspectRatio)
                            .padding(32.dp),
                    )
            }
        }
    }

    // Wide screens place the header beside the content instead of above it
    if (widthSizeClass == WindowWidthSizeClass.Expanded) {
        // SpaceEvenly spreads the header and panel boxes with equal gaps across the full width.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(contentAlignment = Alignment.Center) {
                header()
            }
            Box(contentAlignment = Alignment.Center) {
                content()
            }
        }
    } else {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            header()
            // The gap is only needed when the header sits above the panel; the row layout relies
            // on SpaceEvenly instead.
            Spacer(Modifier.height(20.dp))
            content()
        }
    }

    // Drawn after the layout and driven only by the saved flag; the dialog's close callback resets
    // it, so the dialog stays up until dismissed.
    if (showInfoDialog) {
        infoDialog(onCloseDialog = { showInfoDialog = false })
    }
}
