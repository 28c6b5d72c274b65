/*
 * Shows a scrollable points history limited to one calendar month, with a button that opens a
 * month picker dialog to change that month. The function keeps the selected month and the dialog's
 * visibility as remembered state, then filters the given items to entries whose date has the same
 * year and month. Matching entries are drawn as rows inside one rounded card, and the load-more
 * button may follow them. A month with no entries shows the empty-state composable instead. Button
 * clicks are passed to the two callbacks the caller supplies.
 */
package app.pointshistory2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.compose.CoopButton
import app.compose.MonthYearPicker
import java.time.LocalDate
import java.util.Locale
import se.ixvalor.compose.R
import se.ixvalor.coop.R as CoopR
import theme.DividerColor
import theme.NegativePoints
import theme.ThresholdReachedBackground
import theme.ThresholdReachedBorder
import app.theme.bold

/**
 * The caller owns the data and paging, and this function only reads the list. Loading more goes
 * through onLoadMoreClick, and the caller must pass a longer list and a new isLoadMoreVisible
 * value before any new rows appear.
 */
@Composable
fun PointsHistory(
    pointsHistoryItems: List<PointsHistoryMockData>,
    isLoadMoreVisible: Boolean,
    onLoadMoreClick: () -> Unit,
    onStartShoppingClick: () -> Unit,
) {

    // animateContentSize comes before verticalScroll in the chain, so the column's height changes
    // animate over 1000 ms when the month changes or more items arrive.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 1000))
            .verticalScroll(rememberScrollState()),
    ) {

        // The filter is held in this composable: picking a month changes the button label and
        // shows only that month's items.
        var dateFilter by remember {
            mutableStateOf(
                LocalDate.of(2023, 11, 1)
            )
        }

        // Becomes true from the date button and false from dismiss, cancel or a confirmed pick, so
        // the dialog is shown only while this flag is true.
        var monthPickerVisible by remember { mutableStateOf(false) }

        CoopButton.Tertiary(
            onClick = { monthPickerVisible = true }
        ) {
            // The month name comes from a string array indexed by monthValue - 1, so the array
            // needs twelve entries in January to December order. For example, monthValue 3 reads
            // index 2.
            Text(
                text = stringArrayResource(R.array.months_names)[dateFilter.monthValue - 1] + " " + dateFilter.year,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .padding(end = 6.dp)

            )

            Icon(
                painter = painterResource(id = CoopR.drawable.icon_calendar),
                contentDescription = null,
            )
        }



        if (monthPickerVisible) {

            // Tapping outside the dialog or pressing back closes it and leaves dateFilter
            // unchanged.
            Dialog(
                onDismissRequest = { monthPickerVisible = false }
            ) {
                // The picker starts on the current filter. The trailing lambda sets a new filter
                // and closes the dialog in the same step, so the list recomposes with the new
                // month's items.
                MonthYearPicker(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.surface),
                    startDate = LocalDate.of(2020, 10, 1),
                    endDate = LocalDate.of(2024, 10,1),

                    selectedDate = dateFilter,
                    textStyle = MaterialTheme.typography.bodyLarge,
                    onCancelButtonClicked = { monthPickerVisible = false },
                ) { newDate ->
                    dateFilter = newDate
                    monthPickerVisible = false
                }
            }
        }

        // Both the year and the month are compared, so the same month in a different year does not
        // match. The day of month is ignored.
        val monthItems = pointsHistoryItems.filter {
            it.date.year == dateFilter.year && it.date.month == dateFilter.month
        }

        // A month with no items shows the empty-state message and hides the load-more button, even
        // when isLoadMoreVisible is true.
        if (monthItems.isNotEmpty()) {
            // Clipping this inner column rounds the outer corners of the first and last rows, so
            // the whole group looks like one card.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clip(RoundedCornerShape(20.dp)),
            ) {

                for (pointsHistoryItem in monthItems) {
                    // Rows that reached the threshold get the highlight background. All other rows
                    // use the surface color.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (pointsHistoryItem.tresholdReached)
                                    ThresholdReachedBackground else MaterialTheme.colorScheme.surface

                            )
                            .padding(20.dp)

                    ) {
                        Column {
                            // The month comes from the Month enum name, lowercased with
                            // Locale.ROOT, so it is English and does not follow the device locale.
                            // The result looks like "5 march", and the ROOT locale keeps
                            // lowercasing the same on every device.
                            Text(
                                text = "${pointsHistoryItem.date.dayOfMonth} " +
                                    pointsHistoryItem.date.month.toString().lowercase(Locale.ROOT),
                                style = MaterialTheme.typography.bodyMedium,
                            )

                            Text(
                                text = pointsHistoryItem.transactionCaption,
                                style = MaterialTheme.typography.bodyMedium.bold,
                            )

                            // The expense caption is optional, and when it is null no line is
                            // drawn for it.
                            pointsHistoryItem.expenseCaption?.let {
                                Text(
                                    text = it,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }


                            Spacer(modifier = Modifier.height(10.dp))

                            // "icon" is filled by the inline content below
                            val label = buildAnnotatedString {
                                // The inline-content key must match the "icon" key in the
                                // inlineContent map below, or the icon placeholder stays empty.
                                appendInlineContent("icon")
                                // The amount is passed as the format argument of the points string
                                // resource.
                                append(
                                    stringResource(
                                        id = CoopR.string.points_bonus_points,
                                        pointsHistoryItem.amount
                                    )
                                )
                            }

                            // Negative amounts use the NegativePoints color. Zero and positive
                            // amounts use the primary color.
                            Text(
                                text = label,
                                style = MaterialTheme.typography.bodySmall.bold,
                                color = if (pointsHistoryItem.amount < 0)
                                    NegativePoints else MaterialTheme.colorScheme.primary,
                                inlineContent = mapOf(
                                    "icon" to InlineTextContent(
                                        Placeholder(
                                            width = 20.sp,
                                            height = 16.sp,
                                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                                        )
                                    ) {
                                        // The placeholder reserves a 20 by 16 sp slot centered on
                                        // the text line. The points icon is drawn inside that
                                        // slot.
                                        Icon(
                                            painter = painterResource(id = CoopR.drawable.icon_points),
                                            contentDescription = null,
                                        )
                                    }
                                ),
                                modifier = Modifier
                                    .drawBehind {
                                        // dashed outline once the threshold is reached, faint solid outline otherwise
                                        drawRoundRect(
                                            color = if (pointsHistoryItem.tresholdReached)
                                                ThresholdReachedBorder else Color(0, 0, 0, 25),
                                            cornerRadius = CornerRadius(16.dp.toPx()),
                                            style = if (pointsHistoryItem.tresholdReached)
                                                Stroke(
                                                    width = 10f,
                                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(7f, 7f), 0f),
                                                )
                                            else Stroke(width = 10f),
                                        )
                                    }
                                    .background(Color.White, RoundedCornerShape(16.dp))
                                    .padding(start = 4.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                            )
                        }
                    }


                    // A divider is placed between rows but not after the last one. The check
                    // compares each item with the list's last element using equals.
                    if (pointsHistoryItem != monthItems.last()) {
                        Divider(
                            thickness = 1.dp,
                            color = DividerColor,
                        )
                    }
                }
            }

            // This spacer separates the card from the load-more button, or from the bottom edge
            // when the button is hidden.
            Spacer(modifier = Modifier.height(16.dp))

            // The load-more button appears only when this month has items and the caller's flag is
            // true.
            if (isLoadMoreVisible) {
                CoopButton.Quaternary(
                    onClick = onLoadMoreClick,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.show_more))
                }
                // This spacer adds a bottom gap only when the button is shown, so a hidden button
                // leaves no extra space.
                Spacer(modifier = Modifier.height(16.dp))
            }
        } else {
            // The empty-state message is shown for a month with no entries, and its action calls
            // onStartShoppingClick directly.
            EmptyPointsHistory(
                text = stringResource(id = CoopR.string.points_no_points_history_for_this_period),
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                onStartShoppingClick = onStartShoppingClick,
            )
        }
    }
}
