/*
 * Shows a vertical month picker that lists every month from startDate to endDate and reports the
 * chosen entry through onConfirmButtonClicked. Two pieces of state work together: currentIndex
 * holds the settled entry and offsetState holds the drag offset in pixels. While a drag is in
 * progress, the page shown is worked out from both values. When a fling ends, the offset is folded
 * into currentIndex and reset to zero. Up to five labels are drawn around that page, each shifted
 * and faded by the part of the offset smaller than one item, and the arrow icons step currentIndex
 * by one.
 */
package app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import se.ixvalor.compose.R
import java.time.LocalDate
import java.time.Period
import java.util.stream.Collectors
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@Composable
private fun Label(text: String, modifier: Modifier) =
  Text(text = text, modifier = modifier.pointerInput(Unit) {}, fontSize = 28.sp, textAlign = TextAlign.Start)

@Composable
fun MonthYearPicker(
  modifier: Modifier = Modifier,
  startDate: LocalDate,
  endDate: LocalDate,
  selectedDate: LocalDate,
  textStyle: TextStyle = LocalTextStyle.current,
  onCancelButtonClicked: () -> Unit,
  onConfirmButtonClicked: (LocalDate) -> Unit
) {
  // Steps one month at a time from startDate and excludes endDate plus one month, so endDate's
  // month is the last entry. For example, Jan 15 to Mar 15 gives Jan 15, Feb 15 and Mar 15, and
  // each entry keeps the day of month that the stepping from startDate produces.
  val monthsBetween =
    startDate.datesUntil(endDate.plusMonths(1), Period.ofMonths(1))
      .collect(Collectors.toList())
  // Picks the name at month.value - 1, so January uses index 0, and appends the year to it.
  val choicesForDisplay = stringArrayResource(R.array.months_names)
    .let { monthNamesArray ->
      monthsBetween.map { "${monthNamesArray[it.month.value - 1]} ${it.year}" }
    }
  var currentIndex by remember {
    // Gives -1 when selectedDate's year and month match no entry, so selectedDate is expected to
    // fall inside the listed range.
    mutableStateOf(
      monthsBetween.indexOfFirst { it.year == selectedDate.year && it.month == selectedDate.month }
    )
  }
  val coroutineScope = rememberCoroutineScope()
  val itemHeight = 66.dp / 2
  val pageSize = with(LocalDensity.current) { itemHeight.toPx() }
  val indices = choicesForDisplay.indices
  val offsetState = remember { Animatable(0f) }
  // Keeps the drag offset within the first and last entry
  val offsetBounds = remember(currentIndex, indices) {
    -(indices.last - currentIndex) * pageSize..-(indices.first - currentIndex) * pageSize
  }
  // Runs on every recomposition so that the clamp follows the bounds recomputed for the current
  // currentIndex.
  offsetState.updateBounds(offsetBounds.start, offsetBounds.endInclusive)
  // Keeps the sign of the offset. For example, -250 gives -50, so the labels sit half an item
  // higher than rest.
  val pageOffset = offsetState.value % pageSize
  // Each full pageSize of offset moves one entry, and toInt truncates toward zero. With
  // currentIndex 1, an offset of -250 gives page 3 and an offset of 100 gives page 0.
  fun computePageIndex(offset: Float) = currentIndex - (offset / pageSize).toInt()
  val currentPageIndex = computePageIndex(offsetState.value)
  Column(
    modifier = modifier
      .draggable(
        rememberDraggableState {
          // Each drag delta moves the offset directly, and the bounds set above keep it within the
          // first and last entry.
          coroutineScope.launch { offsetState.snapTo(offsetState.value + it) }
        },
        Orientation.Vertical,
        onDragStopped = {
          coroutineScope.launch {
            val flingDecay: DecayAnimationSpec<Float> =
              exponentialDecay(20f)
            val anim =
              offsetState.animateFling(
                it,
                flingDecay,
                // Snaps the fling target to the nearest whole item
                adjustTarget = { target ->
                  val remainder = target % pageSize
                  listOf(-pageSize, 0f, pageSize).minByOrNull { abs(it - remainder) }!! +
                    pageSize * (target / pageSize).toInt()
                }
              )
            // The index must be read from the end offset before the offset is reset. Otherwise the
            // picker would jump back to the old entry. The reset then lets the new currentIndex
            // stand without a leftover offset.
            currentIndex = computePageIndex(anim.endState.value)
            offsetState.snapTo(0f)
          }
        }
      ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // zIndex keeps the arrow drawn above labels that are offset into its area. Tapping it moves to
    // the previous entry unless the first entry is already shown.
    Icon(
      imageVector = Icons.Filled.KeyboardArrowUp,
      contentDescription = null,
      modifier =
        Modifier
          .padding(vertical = 24.dp)
          .zIndex(1f)
          .size(36.dp)
          .clickable { if (currentIndex > indices.first) currentIndex-- }
    )
    Box(
      modifier =
        Modifier
          .align(Alignment.CenterHorizontally)
          .fillMaxWidth()
          .offset { IntOffset(0, pageOffset.roundToInt()) }
    ) {
      val labelModifier = Modifier.align(Alignment.Center)
      ProvideTextStyle(textStyle) {
        if (currentPageIndex > 1) {
          Label(
            choicesForDisplay[currentPageIndex - 2],
            labelModifier.offset(y = -itemHeight * 2)
              .alpha(0.5f * (pageOffset / pageSize))
              .fillMaxWidth()
          )
        }
        if (currentPageIndex > 0) {
          Label(
            choicesForDisplay[currentPageIndex - 1],
            labelModifier.offset(y = -itemHeight)
              .alpha(0.5f * (pageOffset / pageSize) + 0.5f)
              .fillMaxWidth()
          )
        }
        Label(
          choicesForDisplay[currentPageIndex],
          labelModifier.alpha(1f - (abs(pageOffset) / pageSize) * 0.5f)
            .fillMaxWidth()
        )

        if (currentPageIndex < choicesForDisplay.size - 1) {
          Label(
            choicesForDisplay[currentPageIndex + 1],
            labelModifier.offset(y = itemHeight)
              .alpha(
                -(0.5f * (pageOffset / pageSize) - 0.5f)
              )
              .fillMaxWidth()
          )
        }
        if (currentPageIndex < choicesForDisplay.size - 2) {
          Label(
            choicesForDisplay[currentPageIndex + 2],
            labelModifier.offset(y = itemHeight * 2)
              .alpha(
                0.5f * (pageOffset / pageSize) * -1
              )
              .fillMaxWidth()
          )
        }
      }
    }
    Icon(
      imageVector = Icons.Filled.KeyboardArrowDown,
      contentDescription = null,
      modifier =
        Modifier
          .padding(vertical = 24.dp)
          .zIndex(1f)
          .size(36.dp)
          .clickable { if (currentIndex < indices.last) currentIndex++ }
    )
    Row(
      modifier = Modifier.padding(bottom = 24.dp),
      horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
      CoopButton.Secondary(onClick = onCancelButtonClicked) {
        Text(androidx.compose.ui.res.stringResource(R.string.cancel))
      }
      // Passes the stored date of the current entry, whose day comes from startDate's stepping and
      // not from selectedDate.
      CoopButton.Primary(onClick = { onConfirmButtonClicked(monthsBetween[currentIndex]) }) {
        Text(androidx.compose.ui.res.stringResource(R.string.ok))
      }
    }
  }
}

/**
 * Works out where a decay with this velocity would stop and passes that point to adjustTarget. If
 * adjustTarget returns a value, it animates there with the same starting velocity. If adjustTarget
 * is null or returns null, it falls back to a plain decay.
 */
private suspend fun Animatable<Float, AnimationVector1D>.animateFling(
  initialVelocity: Float,
  animationSpec: DecayAnimationSpec<Float>,
  adjustTarget: ((Float) -> Float)?,
  block: (Animatable<Float, AnimationVector1D>.() -> Unit)? = null
) =
  animationSpec.calculateTargetValue(value, initialVelocity).let {
    adjustTarget?.invoke(it)
  }?.let { animateTo(it, initialVelocity = initialVelocity, block = block) }
    ?: animateDecay(initialVelocity, animationSpec, block)
