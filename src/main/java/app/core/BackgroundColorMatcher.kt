/*
 * Maps the dominant color of a bitmap to the nearest of five fixed background colors, or to gray.
 * extractDominantColor runs Palette, then onPaletteGenerated takes the HSL of the dominant swatch.
 * closestBackgroundColor returns gray for low saturation and otherwise picks the candidate with
 * the smallest colorDistance. The result reaches the callback as an ARGB int. All candidate HSL
 * values are read from resources once, at construction, through the given context.
 */
package app.core

import androidx.palette.graphics.Palette
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import se.ixvalor.coop.R
import kotlin.math.abs
import kotlin.math.min

class BackgroundColorMatcher(private val context: Context) {

    /**
     * HSL saturation runs from 0 to 1, so a swatch at or below 0.1 counts as gray, whatever its
     * hue.
     */
    private val saturationThreshold = 0.1f

    /**
     * toHsl resolves the resource through context, so the context must be able to resolve colors
     * while the object is being constructed.
     */
    private val grayHsl = R.color.background_gray.toHsl()
    private val greenHsl = R.color.background_green.toHsl()
    private val purpleHsl = R.color.background_purple.toHsl()
    private val redHsl = R.color.background_red.toHsl()
    private val yellowHsl = R.color.background_yellow.toHsl()
    private val blueHsl = R.color.background_blue.toHsl()
    /**
     * Gray is not a candidate here; it is reached only through the saturation check or a missing
     * swatch.
     */
    private val paletteHsls = listOf(greenHsl, purpleHsl, redHsl, yellowHsl, blueHsl)

    /**
     * Palette.generate with a listener works asynchronously, so the callback runs later rather
     * than before this returns.
     */
    fun extractDominantColor(bitmap: Bitmap, callback: (Int) -> Unit) {
        Palette.from(bitmap).generate {
            onPaletteGenerated(callback, it)
        }
    }

    private fun onPaletteGenerated(callback: (Int) -> Unit, palette: Palette?) {
        // A null palette or one without a dominant swatch falls back to gray.
        val dominant =
            palette?.dominantSwatch?.hsl?.let { closestBackgroundColor(it) } ?: ColorUtils.HSLToColor(grayHsl)
        callback(dominant)
    }

    /**
     * Hue is already in degrees 0..360 here; e.g. hues 18° and 342° give a gap of 36°, not
     * 324°, so hueDelta = 0.2.
     */
    private fun colorDistance(hsl: FloatArray, otherHsl: FloatArray): Float {
        // hues wraparound -> use shortest distance
        val directHueGap = abs(hsl[0] - otherHsl[0])
        // Both gaps stay between 0 and 360 because hues are in 0..360, so min always picks the
        // shorter way round the circle.
        val wrappedHueGap = 360f - abs(otherHsl[0] - hsl[0])
        val hueGap = min(directHueGap, wrappedHueGap)
        // Dividing by 180, the largest possible gap, scales hue to 0..1, the same range as
        // saturation and lightness.
        val hueDelta = hueGap / 180f

        val satDelta = abs(hsl[1] - otherHsl[1])
        val lightDelta = abs(hsl[2] - otherHsl[2])

        // The squared distance is returned without a square root, which keeps the same ordering
        // for the comparison in closestBackgroundColor.
        return hueDelta * hueDelta + satDelta * satDelta + lightDelta * lightDelta
    }


    private fun closestBackgroundColor(color: FloatArray): Int {
        val colorSaturation = color[1]

        // if the color is desaturated -> grey
        if (colorSaturation <= saturationThreshold) return ColorUtils.HSLToColor(grayHsl)

        // The starting gray is replaced by the first candidate, since any finite distance is below
        // Float.MAX_VALUE.
        var closestHsl = grayHsl
        var closestDistance = Float.MAX_VALUE
        paletteHsls.forEach { hsl ->
            val distance = colorDistance(hsl, color)
            // The strict comparison means a tie keeps the earlier entry in paletteHsls order.
            if (distance < closestDistance) {
                closestDistance = distance
                closestHsl = hsl
            }
        }

        return ColorUtils.HSLToColor(closestHsl)
    }

    /**
     * The receiver is a color resource id; colorToHSL fills [hue 0..360, saturation 0..1,
     * lightness 0..1].
     */
    private fun Int.toHsl(): FloatArray {
        val color = ContextCompat.getColor(context, this)
        return FloatArray(3).also { ColorUtils.colorToHSL(color, it) }
    }
}
