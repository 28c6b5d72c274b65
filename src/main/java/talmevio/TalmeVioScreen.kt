/*
 * Builds a bonus overview screen in Jetpack Compose: a scaffold with a back toolbar holds a
 * scrolling column that contains a balance card and a points chart card. All data and flags come
 * in as parameters, and user actions leave through callbacks. The only state kept here is local UI
 * state: whether the info alert shows, which legend item is selected, and the measured height of
 * the chart card. Tapping a legend item in DetailsDoughnutChart sets the selection in
 * PointsGraphCardComposable, which then stacks DetailsDoughnutChartOverlay over the card at the
 * card's measured height. Tapping the overlay clears the selection.
 */
package talmevio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import app.compose.CoopAlertDialog
import app.compose.CoopButton
import app.compose.CoopDoughnutChart
import app.compose.CoopToolbar
import app.compose.DoughnutChartData
import app.compose.TextIcon as textIcon
import com.google.accompanist.placeholder.material3.placeholder as coopPlaceholder
import se.ixvalor.coop.R
import theme.ColorBackground
import theme.ColorItemText
import theme.ColorPoints
import theme.ColorPrimary
import theme.ColorSecondaryText

/**
 * Main Screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TalmeVioScreen(
        showPlaceholder: Boolean,
        showLoading: Boolean,
        showBonusInfo: Boolean,
        showDetails: Boolean,
        doughnutChartDataList: List<DoughnutChartData>,
        bonusGraphItems: List<BonusGridItem>,
        brabeRioPoints: Int?,
        amountAtCoop: Int?,
        onBrabeRioClick: () -> Unit,
        onPointHistoryBonusClick: () -> Unit,
        onRetryClick: () -> Unit,
        onBackPressed: () -> Unit,
) {
    // Remembered at this level so the scroll position survives recompositions of the content
    // lambda; it drives the verticalScroll on the column below.
    val scrollState = rememberScrollState()

    // Content insets are zero except for 24dp at the bottom, so the padding handed to the content
    // lambda adds space only below the last card.
    Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CoopToolbar.simple(
                        icon = painterResource(id = R.drawable.ic_back),
                        colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = ColorBackground,
                                actionIconContentColor = MaterialTheme.colorScheme.primary,
                        ),
                        onNavIconClick = onBackPressed,
                )
            },
            containerColor = ColorBackground,
            contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 24.dp),
    ) { padding ->
        var showAlert by remember { mutableStateOf(false) }

        // showAlert is remembered inside the content lambda and is set to true only by the info
        // row's click in the balance card; both dismissing the dialog and pressing OK reset it to
        // false.
        if (showAlert) {
            CoopAlertDialog(
                    onDismissRequest = { showAlert = false },
                    confirmButton = {
                        TextButton(onClick = { showAlert = false }) {
                            // android.R.string.ok is the platform's localized OK label, so no app
                            // resource is needed for this button.
                            Text(text = stringResource(android.R.string.ok))
                        }
                    },
                    title = stringResource(id = R.string.member_bonus_over_view_alert_title),
                    text = stringResource(R.string.member_bonus_over_view_alert_description),
            )
        }

        // padding comes after verticalScroll, so the Scaffold insets become part of the scrolled
        // content instead of shrinking the viewport.
        Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(padding)
                    .background(ColorBackground),
        ) {
            // The arguments are positional: showDetails fills the card's second parameter, which
            // is named showLoading there and replaces the balance texts with ErrorMessage when
            // true.
            BonusInfoCardComposable(
                    showPlaceholder,
                    showDetails,
                    brabeRioPoints,
                    amountAtCoop,
                    onBrabeRioClick = onBrabeRioClick,
                    onPointHistoryBonusClick = onPointHistoryBonusClick,
                    onPointInfoTitleClicked = { showAlert = true },
                    onRetryClick = onRetryClick,
            )

            // The arguments are positional here too: showLoading arrives as the card's
            // showPlaceHolder and showBonusInfo as its showLoading. A true showLoading therefore
            // hides the chart section entirely, while showBonusInfo chooses between the error and
            // the chart.
            PointsGraphCardComposable(
                    showLoading,
                    showBonusInfo,
                    doughnutChartDataList,
                    bonusGraphItems,
                    brabeRioPoints,
                    onRetryClick
            )
        }
    }
}

/**
 * Shows the bonus heading, the points balance and the amount row, or ErrorMessage in their place
 * when showLoading is true. The two navigation buttons sit outside that branch and are drawn in
 * both cases. showPlaceHolder only overlays translucent placeholders on the texts and never
 * removes them.
 */
@Composable
fun BonusInfoCardComposable(
    showPlaceHolder: Boolean,
    showLoading: Boolean,
    brabeRioPoints: Int?,
    amountAtCoop: Int?,
    onBrabeRioClick: () -> Unit,
    onPointHistoryBonusClick: () -> Unit,
    onPointInfoTitleClicked: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // background comes after padding, so the white rounded panel is inset 16dp from the screen
    // edges instead of filling them.
    Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.White, RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))

        if (showLoading) {
            ErrorMessage(onRetryClick = onRetryClick)
        } else {
            Text(
                    text = stringResource(R.string.member_bonus_over_view_bonus_to_use),
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(min = 40.dp)
                        .padding(horizontal = 24.dp)
                        .coopPlaceholder(visible = showPlaceHolder, color = Color.Black.copy(alpha = 0.1f)),
                    color = ColorPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
            )

            // While brabeRioPoints is null the text is empty. Otherwise the number is passed as
            // the format argument of the balance string, so a value of 120 fills the resource's
            // placeholder.
            Text(
                    text = brabeRioPoints?.let {
                        stringResource(R.string.member_bonus_over_view_points_balance, it)
                    } ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(min = 50.dp)
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 0.dp)
                        .coopPlaceholder(visible = showPlaceHolder, color = Color.Black.copy(alpha = 0.1f)),
                    color = ColorPoints,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge.copy(fontSize = 50.sp)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Tapping this row calls onPointInfoTitleClicked, which in TalmeVioScreen opens the
            // info alert. A null amount leaves only the icon next to empty text.
            textIcon(
                    modifier = Modifier
                        .widthIn(min = 20.dp)
                        .coopPlaceholder(visible = showPlaceHolder, color = Color.Black.copy(alpha = 0.1f)),
                    text = amountAtCoop?.let {
                        stringResource(R.string.member_bonus_over_view_amount_at_coop, it)
                    } ?: "",
                    painter = painterResource(R.drawable.ic_info_15dp),
                    iconSize = 16.dp,
                    tint = ColorPrimary,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                            color = ColorPrimary,
                            fontWeight = FontWeight.SemiBold,
                    ),
                    onClick = onPointInfoTitleClicked,
            )
        }

        // Monthly Bonus button
        CoopButton.Primary(
                onClick = { onBrabeRioClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            // This button stays active in the error and placeholder states because it sits outside
            // the showLoading branch.
            Text(text = "Månadsbonus")
        }

        // Purchase History button
        CoopButton.Secondary(
                onClick = { onPointHistoryBonusClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        ) {
            // Only bottom padding is set here, because the 16dp vertical padding of the button
            // above already separates the two buttons.
            Text(text = "Poänghistorik")
        }
    }
}

/**
 * Draws the chart card and, stacked on top of it in the same Box, the details overlay for the
 * selected legend item. showPlaceHolder suppresses both the error and the chart, showLoading
 * chooses between them, and the legend grid appears whenever bonusGraphItems has entries.
 */
@Composable
fun PointsGraphCardComposable(
        showPlaceHolder: Boolean,
        showLoading: Boolean,
        doughnutChartDataList: List<DoughnutChartData>,
        bonusGraphItems: List<BonusGridItem>,
        brabeRioPoints: Int?,
        onRetryClick: () -> Unit,
) {
    // Used to convert the card's measured pixel height into Dp for the overlay.
    val density = LocalDensity.current
    // Holds the legend item the user tapped. A non-null value makes the overlay visible, and the
    // overlay's tap handler resets it to null.
    var selectedItem by remember { mutableStateOf<BonusGridItem?>(null) }
    // Starts at 0.dp and is updated after each layout pass of the card. For example, a card
    // measured at 1200px on a density of 3 gives 400.dp.
    var dp by remember { mutableStateOf(0.dp) }

    // Box stacks its children, so the overlay composed after the card is drawn above it, anchored
    // at the top start corner.
    Box {
        // onSizeChanged comes before padding, so the reported size includes the 16dp margins. The
        // overlay applies that same height and then the same 16dp padding, so its visible panel
        // lines up with the card.
        Card(
                modifier = Modifier
                    .fillMaxWidth()
                    // Remember the card height so the overlay can cover it
                    .onSizeChanged { dp = with(density) { it.height.toDp() } }
                    .padding(16.dp),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                    text = stringResource(R.string.member_bonus_over_view_chart_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .widthIn(min = 30.dp)
                        .coopPlaceholder(visible = showPlaceHolder, color = Color.Black.copy(alpha = 0.1f)),
                    color = ColorPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
            )
            Spacer(modifier = Modifier.height(40.dp))

            // While placeholders show, neither the error nor any chart is composed; only the title
            // placeholder and the spacers give the card its shape.
            if (!showPlaceHolder) {
                // Inside the card's column scope, AnimatedVisibility's default transitions fade
                // and expand the error vertically instead of switching it abruptly.
                AnimatedVisibility(visible = showLoading) {
                    ErrorMessage(onRetryClick = onRetryClick)
                }

                if (!showLoading) {
                    // An empty list still draws a ring: a single slice of weight 1 in a faint
                    // translucent black, labelled with zero points and the zero plural form, so
                    // the card keeps its layout.
                    if (doughnutChartDataList.isEmpty()) {
                        CoopDoughnutChart(
                                data = listOf(DoughnutChartData("", 1, Color(0, 0, 0, 10))),
                                title = "0 p",
                                subtitle = pluralStringResource(R.plurals.member_bonus_over_view_kronor, 0),
                                titleColor = ColorPrimary,
                                subtitleColor = ColorPrimary,
                        )
                    } else {
                        // A null balance shows "-" in the title and uses quantity 0 for the plural
                        // subtitle. For example, 250 points fills both the title argument and the
                        // plural count with 250.
                        CoopDoughnutChart(
                                data = doughnutChartDataList,
                                title = stringResource(
                                        R.string.member_bonus_over_view_points_balance,
                                        brabeRioPoints ?: "-"
                                ),
                                subtitle = pluralStringResource(
                                        R.plurals.member_bonus_over_view_kronor,
                                        brabeRioPoints ?: 0
                                ),
                                titleColor = ColorPrimary,
                                subtitleColor = ColorPrimary,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            // The selection callback looks up the tapped title with firstOrNull. With duplicate
            // titles the first match wins, and an unmatched title sets the selection to null,
            // which hides the overlay.
            if (bonusGraphItems.isNotEmpty()) {
                DetailsDoughnutChart(
                        data = bonusGraphItems,
                        onBonusItemClicked = { title ->
                            selectedItem = bonusGraphItems.firstOrNull { it.title == title }
                        }
                )
            }
        }

        // Fades the overlay in and out on top of the card whenever a legend item is selected or
        // deselected.
        AnimatedVisibility(
                visible = selectedItem != null,
                enter = fadeIn(),
                exit = fadeOut(),
        ) {
            // Title and description each try the resource id first, then fallBackText, then an
            // empty string. The color falls back to white and dottedBackground to false when
            // nothing is selected.
            DetailsDoughnutChartOverlay(
                    doughnutChartDataList = doughnutChartDataList,
                    brabeRioPoints = brabeRioPoints,
                    selectedLabel = selectedItem?.title,
                    title = selectedItem?.titleResId?.let { stringResource(it) }
                            ?: selectedItem?.fallBackText ?: "",
                    description = selectedItem?.descriptionResId?.let { stringResource(it) }
                            ?: selectedItem?.fallBackText ?: "",
                    color = selectedItem?.color ?: Color.White,
                    dottedBackground = selectedItem?.dottedBackground ?: false,
                    chartSize = dp,
                    onCloseItem = { selectedItem = null }
            )
        }
    }
}

/**
 * Draws a translucent white panel of height chartSize that repeats the chart title faintly and
 * redraws the doughnut without animation, with the selected slice passed in. A details card slides
 * in below the chart. Tapping anywhere on the panel calls onCloseItem.
 */
@Composable
fun DetailsDoughnutChartOverlay(
    doughnutChartDataList: List<DoughnutChartData>,
    brabeRioPoints: Int?,
    selectedLabel: String?,
    title: String,
    description: String,
    color: Color,
    dottedBackground: Boolean = true,
    chartSize: Dp = 200.dp,
    onCloseItem: () -> Unit,
) {
    // Overlay dialog for the selected element
    val isVisible = remember { MutableTransitionState(false).apply { targetState = true } }

    // isVisible starts false and targets true, so the details card plays its enter animation once
    // when the overlay first composes. Because it is remembered, later recompositions do not
    // replay the animation.
    Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(chartSize)
                .padding(16.dp)
                .background(Color.White.copy(alpha = 0.9f), RoundedCornerShape(20.dp))
                .clickable { onCloseItem() }, // Close dialog when clicked
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // These are the same 40dp spacers the chart card uses, so the redrawn chart sits at the
        // same height as the one it covers.
        Spacer(modifier = Modifier.height(40.dp))
        // Chart Title
        Text(
                text = stringResource(R.string.member_bonus_over_view_chart_title),
                modifier = Modifier.fillMaxWidth(),
                color = ColorPrimary.copy(alpha = 0.1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge
        )

        // The chart's selectedItem is the entry whose id equals the legend title, or null when
        // none matches. animate = false stops the ring from replaying its animation under the
        // overlay.
        Spacer(modifier = Modifier.height(40.dp))
        // Graph
        CoopDoughnutChart(
                data = doughnutChartDataList,
                title = stringResource(
                        R.string.member_bonus_over_view_points_balance,
                        brabeRioPoints ?: "-"
                ),
                subtitle = pluralStringResource(
                        R.plurals.member_bonus_over_view_kronor,
                        brabeRioPoints ?: 0
                ),
                titleColor = ColorPrimary,
                subtitleColor = ColorPrimary,
                animate = false,
                selectedItem = doughnutChartDataList.firstOrNull { it.id == selectedLabel },
        )

        // Details
        Spacer(modifier = Modifier.height(100.dp))
        // Enters by sliding in vertically while fading up from 30% opacity. The removal of the
        // whole overlay is animated by the outer fade in PointsGraphCardComposable.
        AnimatedVisibility(
                visibleState = isVisible,
                enter = slideInVertically() + fadeIn(initialAlpha = 0.3f),
                exit = slideOutVertically(),
        ) {
            Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .drawBehind {
                            // The stroke width is 6 pixels, not dp. The dotted variant alternates
                            // 10px dashes with 10px gaps, starting at phase 0.
                            val stroke = if (dottedBackground) {
                                Stroke(
                                        width = 6f,
                                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                                )
                            } else {
                                Stroke(width = 6f)
                            }
                            // drawBehind comes before background in the chain, so the border is
                            // painted first and the white rounded fill then covers its inner half.
                            drawRoundRect(
                                    color = Color(0, 0, 0, 20),
                                    cornerRadius = CornerRadius(12.dp.toPx()),
                                    style = stroke,
                            )
                        }
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(20.dp)
                        .clickable(enabled = false, onClick = {}),
            ) {
                // IntrinsicSize.Min makes the row exactly as tall as the title text needs, so the
                // 8dp color bar's fillMaxHeight matches the title's height.
                Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                ) {
                    Box(
                            modifier = Modifier
                                .width(8.dp)
                                .fillMaxHeight()
                                .clip(CircleShape)
                                .background(color)
                    )
                    // weight(1f) gives the title all the width left after the bar, so long titles
                    // wrap instead of widening the row.
                    Text(
                            text = title,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .padding(start = 8.dp),
                            color = ColorItemText,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight(700),
                            )
                    )
                }

                // The 16dp start padding equals the 8dp bar plus the title's 8dp padding, so the
                // description lines up under the title text.
                Text(
                        text = description,
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(start = 16.dp, top = 8.dp),
                        color = ColorSecondaryText,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Lays out the legend items in a wrapping row and reports the tapped item's title through
 * onBonusItemClicked. paddingStart serves as both the horizontal and vertical spacing between
 * items, and paddingEnd as the row's top and end padding.
 */
@Composable
fun DetailsDoughnutChart(
        data: List<BonusGridItem>,
        paddingStart: Dp = 12.dp,
        paddingEnd: Dp = 4.dp,
        onBonusItemClicked: (String?) -> Unit,
) {
    FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = paddingEnd, end = paddingEnd, bottom = 32.dp),
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = paddingStart,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = paddingStart,
    ) {
        // Two items per row: half the screen minus spacing and paddings
        val itemWidth = (LocalConfiguration.current.screenWidthDp / 2).dp - paddingStart - paddingEnd * 2 - 32.dp

        // screenWidthDp is an Int, so halving it truncates. For a 361dp screen with the defaults,
        // itemWidth is 180 - 12 - 8 - 32 = 128dp, and each item then takes 128dp plus 12dp of
        // spacing.
        for (i in 0 until data.size) {
            DetailsDoughnutChartItem(
                    title = data[i].title,
                    text = data[i].titleResId?.let { stringResource(it) } ?: data[i].fallBackText ?: "",
                    color = data[i].color,
                    width = itemWidth,
                    dottedBackground = data[i].dottedBackground,
                    onClick = { onBonusItemClicked(it) }
            )
        }
    }
}

/**
 * Draws one legend entry: a rounded, bordered row of fixed width and height holding a color bar
 * and bold text. When tapped, it passes its title to onClick. The title is only handed back and
 * never displayed; the visible label comes from the separate text argument.
 */
@Composable
fun DetailsDoughnutChartItem(
        title: String?,
        text: String, color: Color, height: Dp = 75.dp, width: Dp,
        dottedBackground: Boolean = true,
        onClick: (String?) -> Unit = {},
) {
    Row(
            modifier = Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(12.dp))
                .drawBehind {
                    // clip comes before drawBehind, so the half of this border lying outside the
                    // rounded bounds is clipped away and only the inner half shows.
                    val stroke = if (dottedBackground) {
                        Stroke(
                                width = 6f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        )
                    } else {
                        Stroke(width = 6f)
                    }
                    drawRoundRect(
                            color = Color(0, 0, 0, 20),
                            cornerRadius = CornerRadius(12.dp.toPx()),
                            style = stroke,
                    )
                }
                .clickable { onClick(title) }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar requests the full height, but the row's 8dp padding limits its children to 75 -
        // 16 = 59dp with the defaults, so the bar is capped there.
        Box(
                modifier = Modifier
                    .width(8.dp)
                    .height(height)
                    .clip(CircleShape)
                    .background(color)
        )
        Text(
                text = text,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp),
                color = ColorItemText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight(700))
        )
    }
}

/**
 * Shows a generic error icon, title and message, and adds a retry button only when onRetryClick is
 * non-null. Every caller in this file passes a retry callback.
 */
@Composable
fun ErrorMessage(
        modifier: Modifier = Modifier,
        onRetryClick: (() -> Unit)? = null,
) {
    Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes screen readers skip the icon, leaving the title text to
        // convey the error.
        Image(
                painter = painterResource(id = R.drawable.error_circle),
                contentDescription = null,
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
                text = stringResource(R.string.error_generic_title),
                modifier = Modifier.padding(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
                text = stringResource(R.string.error_generic_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp),
        )

        Spacer(modifier = Modifier.height(12.dp))
        if (onRetryClick != null) {
            // RoundedCornerShape(40) takes a percentage, so each corner's radius is 40% of the
            // button's shorter side.
            Button(
                    onClick = onRetryClick,
                    shape = RoundedCornerShape(40),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp)
            ) {
                Text(text = "Försök igen")
            }
        }
    }
}
