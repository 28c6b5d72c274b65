/*
 * Converts dp and sp sizes to pixels using the display metrics of these resources.
 */
package common.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Resources.dpToPx(dp: Float): Float =
	TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		dp,
		displayMetrics
	)

fun Resources.dpToPxRounded(dp: Float): Int {
	return dpToPx(dp).roundToInt()
}

/**
 * Rounds, then clamps the result to at least 1. For example, 0.2dp at density 2 gives 0.4, which
 * rounds to 0, so 1 is returned.
 */
fun Resources.dpToPxMinOne(dp: Float): Int {
	return dpToPxRounded(dp).coerceAtLeast(1)
}

fun Resources.spToPx(sp: Float): Float =
	TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_SP,
		sp,
		displayMetrics
	)
