/*
 * Maps progress x to 1 minus a cosine oscillation scaled by a decaying envelope, so the output
 * starts at 0 and lands at 1 when x is 1.
 */
package se.ixvalor.coop.ui

import android.view.animation.AccelerateInterpolator
import kotlin.math.abs
import kotlin.math.cos

class BounceInterpolator2(
    mBounces: Int = 2,
    energyFactor: Double = 0.4
) : AccelerateInterpolator() {
    private val bounces: Int
    private val energy: Double

    init {
        bounces = mBounces
        // With the default 0.4, energy is 0.9.
        energy = energyFactor + 0.5
    }

    override fun getInterpolation(x: Float): Float {
        return (-abs(cos(10 * x * bounces / Math.PI)) * bounceCurve(x.toDouble()) + 1.0)
            .toFloat() }

    private fun bounceCurve(x: Double): Double {
        return -(2 * (1.0 - x) * x * energy + x * x) + 1.0 }
}
