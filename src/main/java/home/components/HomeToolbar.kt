/*
 * Builds the home screen's collapsing header: a greeting bar with an account button above
 * caller-supplied member content, plus a separate points summary section. HomeToolbar turns the
 * optional scroll state's collapsed fraction and height offset into a fade, a corner radius and a
 * vertical shift. It then hands the content to HomeToolbarInternal, a custom Layout that measures
 * the content at full size and reports that height back as the scroll state's offset limit. That
 * layout then shrinks its own height by the offset while pinning the content to the bottom.
 * HomeToolbarMemberSection picks between an error view and the points view, and ExpiringPoints
 * formats an expiry warning with an inline icon.
 */
package home.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.ixvalor.coop.R
import java.time.LocalDate
import java.time.format.TextStyle as JavaTextStyle
import java.util.Locale
import kotlin.math.roundToInt
import loyalty.PointsExpiration
import app.compose.CoopButton
import app.compose.CoopCardButton
import compose.extensions.shimmerPlaceholder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeToolbar(
    name: String?,
    onAccountClicked: () -> Unit,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    memberContent: @Composable ColumnScope.() -> Unit
) {
    // With no scroll behavior the fraction is 0, so the header stays fully opaque with 36dp
    // corners.
    val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    // Fades the content out and flattens the bottom corners while collapsing
    val alpha = LinearOutSlowInEasing.transform(1f - collapsedFraction)
    // At fraction 0 the alpha is 1 and the radius is 36dp; at fraction 1 the eased alpha is 0 and
    // the radius is 0dp; coerceAtLeast keeps the radius from going below zero.
    val cornerRadius = (36.dp * alpha).coerceAtLeast(0.dp)
    // An empty name is treated like null, so the logged-out greeting appears instead of a greeting
    // with a blank name.
    val displayName = if (name.isNullOrEmpty()) null else name
    val title = displayName?.let { stringResource(R.string.home_toolbar_greeting, it) }
        ?: stringResource(R.string.home_toolbar_greeting_logged_out)
    // onHeightMeasured is remembered per scrollBehavior, so recompositions reuse one lambda. It
    // sets heightOffsetLimit to minus the full content height so the whole header can scroll away.
    HomeToolbarInternal(
        offset = scrollBehavior?.state?.heightOffset ?: 0f,
        content = {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSecondaryContainer) {
                // The alpha covers both the bar and the member content, so everything fades
                // together.
                Column(modifier = Modifier.alpha(alpha)) {
                    // Status bar insets are excluded because the outer modifier already applies
                    // statusBarsPadding, which would otherwise add the top inset twice. The
                    // transparent container lets the background drawn by HomeToolbarInternal show
                    // through.
                    TopAppBar(
                        title = { HomeToolbarTitle(title) },
                        actions = { HomeToolbarActions(onAccountClicked) },
                        windowInsets = TopAppBarDefaults.windowInsets.exclude(WindowInsets.statusBars),
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Transparent,
                            titleContentColor = MaterialTheme.colorScheme.onTertiary,
                            actionIconContentColor = MaterialTheme.colorScheme.onTertiary
                        )
                    )
                    memberContent()
                }
            }
        },
        modifier = modifier.statusBarsPadding(),
        shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius),
        onHeightMeasured = remember(scrollBehavior) {
            { height: Int ->
                scrollBehavior?.state?.heightOffsetLimit = -height.toFloat()
            }
        }
    )
}

@Composable
private fun HomeToolbarActions(
    onAccountClicked: () -> Unit
) {
    // A 32dp filled circular button in surface colors, held 24dp from the end edge.
    FilledIconButton(
        modifier = Modifier
            .padding(end = 24.dp)
            .size(32.dp),
        onClick = onAccountClicked,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary
        )
    ) {
        Icon(
            modifier = Modifier,
            painter = painterResource(R.drawable.account_circle),
            contentDescription = null
        )
    }
}

@Composable
private fun HomeToolbarInternal(
    offset: Float,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(bottomStart = 36.dp, bottomEnd = 36.dp),
    onHeightMeasured: (Int) -> Unit,
) {
    // The background and clip come before the caller's modifier, so the statusBarsPadding passed
    // in sits inside the background and the colour extends behind the status bar. The content must
    // emit a single layout node, taken by destructuring the measurables.
    Layout(
        content = content,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer, shape)
            .clip(shape)
            .then(modifier)
    ) { (measurable), constraints ->
        val placeable = measurable.measure(constraints)
        // The scroll offset shrinks the visible height; content stays aligned to the bottom
        val height = placeable.height + offset.roundToInt()
        // The unshrunk height is reported on every measure pass, so the scroll limit follows the
        // content when it grows or shrinks.
        onHeightMeasured(placeable.height)
        // Example: content 300px tall with offset -120 gives a 180px layout. The content is placed
        // at y = -120, and its top 120px fall outside the bounds and are clipped. TopAppBarState
        // keeps the offset between the limit and 0, so the height stays nonnegative.
        layout(constraints.maxWidth, height) {
            placeable.placeRelative(0, height - placeable.height)
        }
    }
}

@Composable
fun HomeToolbarMemberSection(
    points: Result<Int?>,
    isLoading: Boolean,
    pointGroup: Result<PointsExpiration?>,
    onRalveVioClicked: () -> Unit,
    onPointOverviewClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A failure in either Result shows the error view, even if the other one succeeded.
    val hasError = points.isFailure || pointGroup.isFailure
    // The unbounded wrap lets the section keep its natural height even when the incoming maximum
    // height is smaller.
    Column(
        modifier = modifier.wrapContentHeight(unbounded = true),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The error and points views animate between each other whenever hasError flips.
        AnimatedContent(targetState = hasError) { isError ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (isError) {
                    PointsError()
                } else {
                    // The loading flag goes into the parameter named showError, where it drives
                    // the shimmer placeholders.
                    PointsSection(isLoading, points, pointGroup)
                }
            }
        }
        // This button stays clickable in the error state; only its label shimmers while loading.
        CoopButton.Primary(
            onRalveVioClicked,
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .heightIn(min = 48.dp)
        ) {
            Text(
                modifier = Modifier.shimmerPlaceholder(isLoading),
                text = stringResource(R.string.home_use_points)
            )
        }
        CoopCardButton(
            onPointOverviewClicked,
            Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ralvevio_icon),
                contentDescription = null
            )
            // weight(1f) takes the leftover row width, pushing the chevron to the end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    modifier = Modifier.shimmerPlaceholder(isLoading),
                    style = MaterialTheme.typography.titleSmall,
                    text = stringResource(R.string.home_point_overview)
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_chevron_end),
                contentDescription = null
            )
        }
    }
}

@Composable
private fun HomeToolbarTitle(
    title: String
) {
    // Limited to one line with an ellipsis, so a long name cannot wrap the bar.
    Text(
        modifier = Modifier
            .padding(8.dp),
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 24.sp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        text = title
    )
}

@Composable
private fun PointsError() {
    // The image and text are emitted straight into the caller's Column and rely on its horizontal
    // centering.
    Image(
        modifier = Modifier.padding(bottom = 24.dp),
        painter = painterResource(R.drawable.error_circle),
        contentDescription = null
    )
    Text(
        modifier = Modifier
            .padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
        style = MaterialTheme.typography.titleLarge.copy(fontSize = 24.sp, textAlign = TextAlign.Center),
        text = stringResource(R.string.home_toolbar_error)
    )
}

@Composable
private fun PointsSection(
    showError: Boolean,
    points: Result<Int?>,
    pointGroup: Result<PointsExpiration?>
) {
    Text(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 8.dp)
            .shimmerPlaceholder(showError),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        text = stringResource(R.string.home_my_points)
    )
    // A failed or null points value yields an empty string. The 200dp minimum width still gives
    // the shimmer placeholder a visible width.
    Text(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .widthIn(min = 200.dp)
            .shimmerPlaceholder(showError),
        style = MaterialTheme.typography.displaySmall.copy(fontSize = 40.sp),
        textAlign = TextAlign.Center,
        text = points.getOrNull()?.let { stringResource(R.string.home_points_format, it) } ?: ""
    )
    // The expiry line appears only when the group loaded and its expirationMonth converts to a
    // date. numPoints is converted with toInt for the format argument.
    pointGroup.getOrNull()?.let { group ->
        group.expirationMonth?.toLocalDate()?.let { expirationDate ->
            ExpiringPoints(
                points = group.numPoints.toInt(),
                date = expirationDate,
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }
    }
}

@Composable
private fun ExpiringPoints(
    points: Int,
    date: LocalDate,
    modifier: Modifier = Modifier
) {
    // The full month name follows the device's default locale, but the day always comes first,
    // joined by a single space.
    val month = date.month.getDisplayName(JavaTextStyle.FULL, Locale.getDefault())
    val dateText = date.dayOfMonth.toString() + " " + month
    val text = buildAnnotatedString {
        // The "icon" key must match the key in inlineContent below, or no icon is drawn at the
        // start of the text.
        appendInlineContent("icon")
        append(stringResource(R.string.home_expiring_points_warning, points, dateText))
    }
    val inlineContent = mapOf(
        "icon" to InlineTextContent(Placeholder(20.sp, 16.sp, PlaceholderVerticalAlign.Center)) {
            Icon(
                painter = painterResource(R.drawable.error_circle),
                contentDescription = null
            )
        }
    )
    Text(
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        inlineContent = inlineContent,
        text = text
    )
}
