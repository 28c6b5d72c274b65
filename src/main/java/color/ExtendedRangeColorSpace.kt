/*
 * Bounds every color component to [-2, 2] by routing each clamping, packing and range hook of
 * ColorSpace2 through one clamp, so out-of-range values snap to the nearest bound.
 */
package color

import graphics.ColorConversion
import math.MathUtils

class ExtendedRangeColorSpace(
    name: String,
    id: Int
) : ColorSpace2(name, Illuminants.standardWhitePoint, id) {

    // Components are limited to the range [-2, 2]
    private fun clampComponent(x: Float) =
        MathUtils.clamp(x, -2F, 2F)

    /**
     * Clamps in place and returns the same array, so the caller's array changes and v needs at
     * least three elements.
     */
    override fun clampVector(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    override fun clampThird(x: Float, y: Float, z: Float) =
        clampComponent(z)

    override fun encodeWith(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace2) =
        ColorConversion.packColor(
            clampComponent(x),
            clampComponent(y),
            clampComponent(z),
            a,
            colorSpace
        )

    // Packs the first two clamped components into one long
    override fun toPackedBits(x: Float, y: Float, z: Float): Long {
        val clampedX = clampComponent(x)
        val clampedY = clampComponent(y)
        // Masking y's bits stops sign extension: for -1f, whose raw bits form a negative int, the
        // upper 32 bits holding x would otherwise be overwritten with ones.
        return (clampedX.toRawBits().toLong() shl 32) or (clampedY.toRawBits().toLong() and 0xffffffffL)
    }

    override fun clampVectorInPlace(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    override fun getMinValue(component: Int) = -2F

    override fun getMaxValue(component: Int) = 2F
}
