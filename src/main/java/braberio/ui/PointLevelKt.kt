package braberio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.modifiers.indicatorSize
import app.ixradex.StringFormatter
import app.shapes.BlobShape
import app.theme.CoopColors
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import se.ixvalor.coop.R

/**
 * Row displaying point level information: a progress indicator, the amount to shop for and the points.
 * 
 * @param level The amount shown inside the progress indicator
 * @param progress Progress toward the current level (0.0 to 1.0)
 * @param kr The kronor requirement for the current level
 * @param points The points available for the level
 * @param showRemaining If true, the remaining amount is shown inside the progress indicator
 * @param isComplete If true, the level is complete and a checkmark is shown
 * @param modifier Modifier to be applied to the row
 * @param shape The shape of the background (defaults to CircleShape)
 */
@Composable
fun showPointLevel(
    level: Int,
    progress: Float,
    kr: Int,
    points: Int,
    showRemaining: Boolean,
    isComplete: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape
) {
    // Determine the container and content colors based on completion state
    val containerColor: Color
    val contentColor: Color
    if (isComplete) {
        containerColor = CoopColors.getColorPrimary()
        contentColor = CoopColors.getColorOnPrimary()
    } else {
        containerColor = CoopColors.getColorPrimaryDark()
        contentColor = CoopColors.getColorOnSurface()
    }

    // Icon and the Text elements below take LocalContentColor by default, so they follow the
    // completion state without passing a color to each.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Row(
            modifier = modifier
                .background(containerColor, shape)
                .padding(start = 8.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showPointIndicator(
                isComplete = isComplete,
                level = level,
                progress = progress,
                showRemaining = showRemaining,
                modifier = Modifier.widthIn(min = 64.dp).indicatorSize()
            )

            // SpaceBetween pushes the points text to the far end; when both do not fit on one
            // line, the points wrap onto a second line instead of being squeezed.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                mainAxisSpacing = 12.dp,
                crossAxisAlignment = FlowCrossAxisAlignment.Center
            ) {
                Column {
                    // The label changes with completion, but the kr amount below it is shown in
                    // both cases.
                    val textStringRes = if (isComplete) {
                        R.string.monthly_bonus_loyalty_level_complete_shopped_for
                    } else {
                        R.string.monthly_bonus_loyalty_level_shop_for
                    }

                    Text(
                        text = stringResource(textStringRes),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Text(
                        text = stringResource(R.string.monthly_bonus_loyalty_level_kr_format, kr),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // The points text is limited to one line, so it must wrap as a whole through the
                // FlowRow rather than break inside the number.
                Text(
                    text = StringFormatter.replaceNbspWithSpaces(stringResource(R.string.monthly_bonus_loyalty_level_p_format, points)),
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = 32.sp)
                )
            }
        }
    }
}

/**
 * Shows a checkmark when the level is complete, otherwise the progress indicator.
 */
@Composable
private fun showPointIndicator(
    isComplete: Boolean,
    level: Int,
    progress: Float,
    showRemaining: Boolean,
    modifier: Modifier = Modifier
) {
    // The checkmark gets 12dp extra padding, which keeps it inside the same indicator size as the
    // arc.
    if (isComplete) {
        drawLevelComplete(modifier.padding(12.dp))
    } else {
        // The flag is negated here; drawLevelIncomplete shows its texts only when its own flag is
        // false, so they appear exactly when the caller passes showRemaining = true.
        drawLevelIncomplete(level, progress, modifier, !showRemaining)
    }
}

/**
 * Composable displaying a checkmark for a completed loyalty level.
 * 
 * @param modifier Modifier to be applied to the component
 * @param color The background color behind the checkmark
 */
@Composable
private fun drawLevelComplete(
    modifier: Modifier = Modifier,
    color: Color = CoopColors.getColorOnSurface()
) {
    // The background is applied before the caller's modifier, so the 12dp padding added by
    // showPointIndicator lies inside the blob rather than around it.
    Box(
        modifier = Modifier.background(color, BlobShape).then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_check_40dp),
            contentDescription = stringResource(R.string.monthly_bonus_loyalty_level_complete_content_description)
        )
    }
}

/**
 * Composable displaying a progress indicator for an incomplete loyalty level.
 * 
 * @param level The amount shown in kr format inside the indicator
 * @param progress Progress toward the next level (0.0 to 1.0)
 * @param modifier Modifier to be applied to the component
 * @param showRemaining If true, the remaining amount text is not shown
 */
@Composable
private fun drawLevelIncomplete(
    level: Int,
    progress: Float,
    modifier: Modifier = Modifier,
    showRemaining: Boolean = (level == 0)
) {
    Column(
        modifier = Modifier.drawBehind {
            drawProgressArc(progress)
        }.then(modifier),
        verticalArrangement = Arrangement.aligned(SpacingArrangement),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the texts hidden the Column has no children, and only the drawn circle and arc
        // remain visible.
        if (!showRemaining) {
            Text(
                text = stringResource(R.string.monthly_bonus_loyalty_level_kr_format, level),
                modifier = Modifier.padding(top = 4.dp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                text = stringResource(R.string.monthly_bonus_loyalty_level_remaining),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Draws a progress arc in the DrawScope.
 * 
 * @param percentFilled The percentage of the arc to fill (0.0 to 1.0)
 * @param startAngle The starting angle of the arc in degrees
 * @param contentColor The color of the filled portion of the arc
 * @param containerColor The color of the background circle
 */
private fun DrawScope.drawProgressArc(
    percentFilled: Float,
    startAngle: Float = -90f,
    contentColor: Color = CoopColors.getColorSecondary(),
    containerColor: Color = CoopColors.getColorOnPrimary()
) {
    // Stroke is 8.5% of the smaller side; for a 64 x 64 px area that is 5.44 px, and radiusOffset
    // is 2.72 px.
    val strokeWidth: Float = 0.085f * size.minDimension
    val radiusOffset: Float = strokeWidth / 2f

    // Draw the background circle
    drawCircle(
        brush = SolidColor(containerColor),
        radius = (size.minDimension / 2f) - (0.6f * strokeWidth)
    )

    // Draw the progress arc
    drawArc(
        brush = SolidColor(contentColor),
        startAngle = startAngle,
        sweepAngle = 360f * percentFilled,
        useCenter = false,
        topLeft = Offset(
            (size.width / 2f) + radiusOffset - (size.minDimension / 2f),
            (size.height / 2f) + radiusOffset - (size.minDimension / 2f)
        ),
        size = Size(
            size.minDimension - strokeWidth,
            size.minDimension - strokeWidth
        ),
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )
}
