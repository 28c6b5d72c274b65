/*
 * Draws an animated doughnut chart with an optional centred title and subtitle. Each segment's
 * share of the summed values becomes an arc angle. The arcs are drawn in order on a Canvas, each
 * starting where the last one ended. A transition on a flag set after the first composition grows
 * the box and spins the canvas; with animate off, the end values apply at once. A selected segment
 * is drawn wider and in full colour, while getColor fades the others.
 */
package app.compose

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

@Composable
fun CoopDoughnutChart(
    data: List<DoughnutChartData>,
    title: String,
    subtitle: String,
    titleColor: Color,
    subtitleColor: Color,
    size: Dp = 130.dp,
    strokeWidth: Dp = 30.dp,
    animationDuration: Int = 750,
    animate: Boolean = true,
    selectedItem: DoughnutChartData? = null
) {
    val totalAmount = data.sumOf { it.value }
    // Degrees per segment: values 1 and 3 sum to 4, giving 90 and 270, so the arcs fill the whole
    // circle.
    val angles = data.map { 360f * it.value / totalAmount }

    // Starts false so the transition has a start state; the LaunchedEffect below flips it once,
    // which drives both animations to their targets.
    var play by remember {
        mutableStateOf(false)
    }
    // Running start angle, advanced by each segment's angle inside the draw loop.
    var startAngle = 0f
    val transition = updateTransition(targetState = play, label = "transition")
    // The target is twice size in dp units, matching the static size * 2 used when animate is
    // false.
    val currentSize by transition.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, delayMillis = 0, easing = LinearOutSlowInEasing) },
        label = "size"
    ) { if (it) size.value * 2f else 0f }
    // 990 degrees is two full turns plus 270; the static branch uses the same value, so both paths
    // end at the same orientation.
    val currentRotation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, delayMillis = 0, easing = LinearOutSlowInEasing) },
        label = "rotation"
    ) { if (it) 990f else 0f }

    LaunchedEffect(key1 = true) { play = true }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(if (animate) currentSize.dp else size * 2),
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = Modifier
                    .size(2 * size)
                    .rotate(if (animate) currentRotation else 990f)
            ) {
                // With more than one segment, each sweep is one degree short, leaving a gap before
                // the next arc: 90 and 270 draw 89 and 269. A single segment keeps its full 360 so
                // the ring closes.
                angles.forEachIndexed { index, angle ->
                    drawArc(
                        color = getColor(data[index], selectedItem),
                        startAngle = startAngle,
                        sweepAngle = if (data.size > 1) angle - 1 else angle,
                        useCenter = false,
                        // The selected segment is drawn wider than the others
                        style = Stroke(
                            width = if (selectedItem?.id != data[index].id) {
                                strokeWidth.toPx()
                            } else {
                                strokeWidth.toPx() + 8.dp.toPx()
                            },
                            cap = StrokeCap.Butt
                        )
                    )
                    startAngle += angle
                }
            }
            // The 50sp and 20sp spans override the size of headlineLarge. The newline goes in only
            // with a subtitle, so a subtitle alone starts with an empty first line.
            val text = buildAnnotatedString {
                if (title.isNotEmpty()) {
                    withStyle(
                        style = SpanStyle(
                            color = titleColor,
                            fontSize = 50.sp
                        )
                    ) {
                        append(title)
                    }
                }
                if (subtitle.isNotEmpty()) {
                    append("\n")
                    withStyle(
                        style = SpanStyle(
                            color = subtitleColor,
                            fontSize = 20.sp
                        )
                    ) {
                        append(subtitle)
                    }
                }
            }
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.headlineLarge,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * With no selection, every segment keeps its own colour; otherwise the segment with the matching
 * id takes the selected item's colour and all others drop to 10% alpha.
 */
fun getColor(item: DoughnutChartData, selectedItem: DoughnutChartData?): Color {
    return if (selectedItem == null) {
        item.color
    } else {
        if (selectedItem.id == item.id) {
            selectedItem.color
        } else {
            item.color.copy(alpha = 0.1f)
        }
    }
}
