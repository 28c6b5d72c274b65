package app.ixradex

import kotlin.math.abs

/** True when this and [other] differ by less than a ten-thousandth (as [FloatUtils.areEqual]). */
fun Double.approximatelyEqual(other: Double): Boolean = abs(this - other) < 0.0001
