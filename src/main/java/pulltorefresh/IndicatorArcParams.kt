/*
 * Immutable value holding an arc's rotation, start and end angles, and scale.
 */
package pulltorefresh

internal class IndicatorArcParams(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float,
)
